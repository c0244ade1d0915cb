/*
 * Tests SpecCheck.grade on small nested checker classes and on the mini1 command line, matching
 * the report text exactly. The nested classes cover mixed results, a class JUnit cannot build and
 * a failing class setup.
 */
package speccheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.BeforeClass;
import org.junit.Test;

import mini1.SpecChecker;

public class GradeTest {

	@Test
	public void testCommandLineGradesEveryPoint()
	{
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream saved = System.out;
		// Output is captured here, and the finally block restores System.out even if main throws.
		System.setOut(new PrintStream(out));
		try {
			SpecChecker.main(new String[]{"grade"});
		}
		finally {
			System.setOut(saved);
		}
		assertEquals("Points: 50 of 50\nChecks passed: 49 of 49\n\n", out.toString());
	}

	@Test
	public void testFailedChecksListedInOrder()
	{
		String report = SpecCheck.grade(PartlyFailing.class);
		// early fails with an exception whose message is null, yet it sorts before late because
		// its order is 1 and late's is 2.
		int first = report.indexOf("FAILED early: first check. null");
		int second = report.indexOf("FAILED late: second check. wrong");
		assertTrue(report, first >= 0 && second > first);
		// Only passes keeps its points, 3 of the 6.
		assertTrue(report, report.endsWith("Points: 3 of 6\nChecks passed: 1 of 3\n"));
	}

	@Test
	public void testUnrunnableCheckerEarnsNothing()
	{
		String report = SpecCheck.grade(Unrunnable.class);
		// The constructor takes an argument, so JUnit reports initializationError as one run test
		// worth 0.
		assertTrue(report, report.startsWith("FAILED initializationError: Invalid test class") && report.contains("zero-argument constructor"));
		assertTrue(report, report.endsWith("Points: 0 of 1\nChecks passed: 0 of 1\n"));
		report = SpecCheck.grade(FailingSetup.class);
		// The throwing @BeforeClass fails at class level, so no test runs: 0 of 0 checks, yet
		// still 0 of 1 points.
		assertTrue(report, report.contains("setup broke") && report.endsWith("Points: 0 of 1\nChecks passed: 0 of 0\n"));
	}

	public static class PartlyFailing {
		@Test
		@SpecCheckTest(order=1, nPoints=1, msg="first check. ")
		public void early()
		{
			throw new NullPointerException();
		}

		@Test
		@SpecCheckTest(order=2, nPoints=2, msg="second check. ")
		public void late()
		{
			assertTrue("wrong", false);
		}

		@Test
		@SpecCheckTest(order=0, nPoints=3, msg="passing check. ")
		public void passes()
		{
		}
	}

	public static class FailingSetup {
		@BeforeClass
		public static void setup()
		{
			throw new IllegalStateException("setup broke");
		}

		@Test
		@SpecCheckTest(order=0, nPoints=1, msg="never runs. ")
		public void check()
		{
		}
	}

	public static class Unrunnable {
		public Unrunnable(int unused)
		{
		}

		@Test
		@SpecCheckTest(order=0, nPoints=1, msg="never runs. ")
		public void check()
		{
		}
	}
}
