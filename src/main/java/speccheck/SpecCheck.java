/*
 * Runs a JUnit checker class and scores it from the SpecCheckTest annotations on its methods;
 * testAndZip also zips submission files and shows the report in a dialog. Points are added as each
 * test finishes and removed for each failure, so only passing checks keep theirs. Unannotated or
 * unknown methods count as 0 points and order 0.
 */
package speccheck;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import org.junit.runner.Description;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

public class SpecCheck {

	public static String grade(final Class<?> checker)
	{
		// This is a one-element array because the anonymous listener can only capture effectively
		// final locals, yet it must add to the sum.
		final int[] earned = {0};
		JUnitCore core = new JUnitCore();
		core.addListener(new RunListener(){
			public void testFinished(Description description){
				earned[0] += points(findCheck(checker, description));
			}
		});
		Result result = core.run(checker);

		List<Failure> failures = new ArrayList<Failure>(result.getFailures());
		Collections.sort(failures, new Comparator<Failure>(){
			public int compare(Failure a, Failure b){
				// Failures are listed by annotation order, and Collections.sort is stable, so ties
				// keep JUnit's order.
				return order(findCheck(checker, a.getDescription())) - order(findCheck(checker, b.getDescription()));
			}
		});
		String report = "";
		int passed = result.getRunCount();
		for(Failure failure : failures) {
			// Class-level failures, such as a throwing @BeforeClass, have no test description and
			// are not in the run count, so they don't lower the passed count.
			if(failure.getDescription().isTest()) {
				passed--;
			}
			SpecCheckTest check = findCheck(checker, failure.getDescription());
			earned[0] -= points(check);
			report += "FAILED " + failure.getDescription().getMethodName() + ": ";
			if(check != null) {
				report += check.msg();
			}
			// A null failure message appears as "null", e.g. "FAILED early: first check. null".
			report += failure.getMessage() + "\n";
		}

		int total = 0;
		for(Method method : checker.getMethods()) {
			// The total sums every public method's annotation, run or not, so a class that fails
			// to start still shows e.g. 0 of 1.
			total += points(method.getAnnotation(SpecCheckTest.class));
		}
		report += "Points: " + earned[0] + " of " + total + "\n";
		report += "Checks passed: " + passed + " of " + result.getRunCount() + "\n";
		return report;
	}

	public static void testAndZip(Class<?> checker, String zipName, String packageName, String... files)
	{
		String report = grade(checker);
		String zipFile = zipName + ".zip";
		String step = "";
		try {
			// Entries go to memory first and reach disk only after every file is read, so a read
			// failure leaves no zip; step names the action for the error message.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(bytes);
			for(String file : files) {
				step = "Could not read " + file;
				zip.putNextEntry(new ZipEntry(packageName + "/" + new File(file).getName()));
				zip.write(Files.readAllBytes(Paths.get(file)));
			}
			zip.close();
			step = "Could not write " + zipFile;
			Files.write(Paths.get(zipFile), bytes.toByteArray());
			report += "\nSubmission zip written to " + new File(zipFile).getAbsolutePath();
		}
		catch(IOException e) {
			report += "\n" + step + ", so no zip was written.";
		}

		JTextArea area = new JTextArea(report, 25, 80);
		area.setEditable(false);
		JOptionPane.showMessageDialog(null, new JScrollPane(area), checker.getName(), JOptionPane.INFORMATION_MESSAGE);
	}

	private static SpecCheckTest findCheck(Class<?> checker, Description description)
	{
		if(description.getMethodName() == null) {
			return null;
		}
		try {
			return checker.getMethod(description.getMethodName()).getAnnotation(SpecCheckTest.class);
		}
		catch(NoSuchMethodException e) {
			return null;
		}
	}

	private static int points(SpecCheckTest check)
	{
		return check == null ? 0 : check.nPoints();
	}

	private static int order(SpecCheckTest check)
	{
		return check == null ? 0 : check.order();
	}
}
