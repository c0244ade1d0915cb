/*
 * Checks a Looperman class in the mini1 package against a fixed specification, using JUnit tests
 * carrying SpecCheckTest annotations. main either prints a grading result or starts an interactive
 * submission step on the Swing event thread. The value tests call each static Looperman method on
 * sample inputs and compare results. The witchHat tests capture what the method prints by swapping
 * System.out, build the expected drawing with a local helper, and compare line by line.
 * testMini1Looperman uses reflection to check class, field, constructor and method signatures and
 * modifiers, and rejects extra members that are not private or protected.
 */
package mini1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import javax.swing.SwingUtilities;

import org.junit.Assert;
import org.junit.Test;

import speccheck.SpecCheck;
import speccheck.SpecCheckTest;

/**
 * Instances carry the five stream fields that setSysout fills and testStars and restoreSysout then
 * use, so those three methods must run in that order on the same instance.
 */
public class SpecChecker {

	/**
	 * Any command-line argument at all selects the headless path, whatever its value; with no
	 * arguments the Swing path runs.
	 */
	public static void main(String [] args)
	{
		boolean testOnly = args.length > 0;
		if(testOnly) {
			// Hands this class to SpecCheck.grade and prints the returned text.
			String result = SpecCheck.grade(SpecChecker.class);
			System.out.println(result);
		}
		else {
			// invokeLater queues the work on the Swing event dispatch thread, so main returns at
			// once and the call runs there.
			SwingUtilities.invokeLater(new Runnable(){
				public void run(){
					// Passes this class, a submission label, the package name and the path of the
					// Looperman source file.
					SpecCheck.testAndZip(SpecChecker.class, "SUBMIT_THIS_mini1",
							"mini1", "src/main/java/mini1/Looperman.java");
				}
			});
		}
	}

	/**
	 * Each vowel is written twice and consonants are kept: b-a-n-a-n-a becomes b-aa-n-aa-n-aa.
	 */
	@Test
	@SpecCheckTest(order=20,
	nPoints=1,
	msg="doubleAllVowels('banana') should be 'baanaanaa'. " )
	public void testdoubleAllVowels01() 
	{
		String actual = Looperman.doubleAllVowels("banana");
		assertEquals("baanaanaa", actual);
	}

	@Test
	@SpecCheckTest(order=21,
	nPoints=1,
	msg="doubleAllVowels('xyz') should be 'xyz'. " )
	public void testdoubleAllVowels02() 
	{
		String actual = Looperman.doubleAllVowels("xyz");
		assertEquals("xyz", actual);
	}

	/**
	 * Upper-case vowels are doubled in their own case, so the leading "A" becomes "AA" and the
	 * following "a" becomes "aa".
	 */
	@Test
	@SpecCheckTest(order=22,
	nPoints=1,
	msg="doubleAllVowels('Aardvark') should be 'AAaardvaark'. " )
	public void testdoubleAllVowels03() 
	{
		String actual = Looperman.doubleAllVowels("Aardvark");
		assertEquals("AAaardvaark", actual);
	}

	@Test
	@SpecCheckTest(order=23,
	nPoints=1,
	msg="doubleAllVowels('chateau') should be 'chaateeaauu'. " )
	public void testdoubleAllVowels04() 
	{
		String actual = Looperman.doubleAllVowels("chateau");
		assertEquals("chaateeaauu", actual);
	}

	@Test
	@SpecCheckTest(order=24,
	nPoints=1,
	msg="doubleAllVowels('a') should be 'aa'. " )
	public void testdoubleAllVowels05() 
	{
		String actual = Looperman.doubleAllVowels("a");
		assertEquals("aa", actual);
	}

	/**
	 * All five lower-case vowels a, e, i, o, u are doubled, while 'x' separating them is left
	 * alone.
	 */
	@Test
	@SpecCheckTest(order=25,
	nPoints=1,
	msg="doubleAllVowels('axexixoxu') should be 'aaxeexiixooxuu'. " )
	public void testdoubleAllVowels06() 
	{
		String actual = Looperman.doubleAllVowels("axexixoxu");
		assertEquals("aaxeexiixooxuu", actual);
	}

	/**
	 * With empty input the expected result is also empty.
	 */
	@Test
	@SpecCheckTest(order=20,
	nPoints=1,
	msg="doubleAllVowels on an empty string should be an empty string. " )
	public void testdoubleAllVowels07() 
	{
		String actual = Looperman.doubleAllVowels("");
		assertEquals("", actual);
	}

	/**
	 * The count is the number of steps to reach 1: 6, 3, 10, 5, 16, 8, 4, 2, 1 is 8 steps.
	 */
	@Test
	@SpecCheckTest(order=31,
	nPoints=1,
	msg=" For collatzCounter(6), result should be 8. " )
	public void testcollatzCounter02() 
	{
		int result = Looperman.collatzCounter(6);
		assertEquals(8, result);
	}

	@Test
	@SpecCheckTest(order=32,
	nPoints=1,
	msg=" For collatzCounter(10), result should be 6. " )
	public void testcollatzCounter03() 
	{
		int result = Looperman.collatzCounter(10);
		assertEquals(6, result);
	}

	/**
	 * 64 is 2^6, so six halvings reach 1 and give 6.
	 */
	@Test
	@SpecCheckTest(order=33,
	nPoints=1,
	msg=" For collatzCounter(64), result should be 6. " )
	public void testcollatzCounter04() 
	{
		int result = Looperman.collatzCounter(64);
		assertEquals(6, result);
	}

	@Test
	@SpecCheckTest(order=34,
	nPoints=1,
	msg=" For collatzCounter(100), result should be 25. " )
	public void testcollatzCounter05() 
	{
		int result = Looperman.collatzCounter(100);
		assertEquals(25, result);
	}

	@Test
	@SpecCheckTest(order=35,
	nPoints=1,
	msg=" For collatzCounter(10000), result should be 29. " )
	public void testcollatzCounter06() 
	{
		int result = Looperman.collatzCounter(10000);
		assertEquals(29, result);
	}
	
	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg=" For collatzCounter(2^25), result should be 25. " )
	public void testcollatzCounter07() 
	{
		// Math.pow returns the double 33554432.0, and the cast gives the int 2^25, which fits in
		// an int; 25 halvings reach 1.
		int result = Looperman.collatzCounter((int)Math.pow(2,25));
		assertEquals(25, result);
	}
	
	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For 'Cher 2 10', result should be 'Cher: 6.0'. " )
	public void testparseNameNumbers01() 
	{
		// The expected average is (2 + 10) / 2 = 6.0.
		String actual = Looperman.parseNameNumbers("Cher 2 10");
		assertNameNumbers("Cher", 6.0, actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg=" For 'Edna von Humboldt van der Scooch 10 20 30 40', " +
	"result should be 'Edna von Humboldt van der Scooch: 25.0'. " )
	public void testparseNameNumbers02() 
	{
		// A name made of several words keeps all of them; (10 + 20 + 30 + 40) / 4 = 25.
		String actual = Looperman.parseNameNumbers("Edna von Humboldt van der Scooch 10 20 30 40");
		assertNameNumbers("Edna von Humboldt van der Scooch", 25, actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg=" For 'Edna von Humboldt van der Scooch 100', " +
	"result should be 'Edna von Humboldt van der Scooch: 100.0'. " )
	public void testparseNameNumbers03() 
	{
		String actual = Looperman.parseNameNumbers("Edna von Humboldt van der Scooch 100");
		// With one number, the average is that number, 100.
		assertNameNumbers("Edna von Humboldt van der Scooch", 100, actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=2,
	msg="For 'Helena Bohnam Carter 2 18 7 52 78 99 105 3', " +
	"result should be 'Helena Bonham Carter: 45.5'. " )
	public void testparseNameNumbers04() 
	{
		// The numbers sum to 2+18+7+52+78+99+105+3 = 364, and 364 / 8 = 45.5.
		String actual = Looperman.parseNameNumbers("Helena Bohnam Carter 2 18 7 52 78 99 105 3");
		assertNameNumbers("Helena Bohnam Carter", 45.5, actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=2,
	msg=" For 'Pat Morrow' followed by a bunch of random numbers, result should be correct. " )
	public void testparseNameNumbers05() 
	{
		// Builds the input from random values, summing them as it goes, so the expected average
		// comes from the same numbers placed in the string.
		String test = "Pat Morrow";
		double total = 0;
		// The fixed seed 42 gives the same sequence of values on every run, so the test always
		// gets the same input and expectation.
		Random r = new Random(42);
		// nextInt(10) gives 0 to 9, so between 40 and 49 numbers are added, each from 0 to 99.
		int bound = 40 + r.nextInt(10);
		for(int i = 0; i < bound; i++) {
			int val = r.nextInt(100);
			test += " " + val;
			total += val;
		}
		String actual = Looperman.parseNameNumbers(test);
		// total is a double, so this is a floating-point division with no integer truncation.
		double ex = total/bound;
		assertNameNumbers("Pat Morrow", ex, actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and bannanna, differByTwoInsertions should return true. " )
	public void testdifferByTwoInsertions01() 
	{
		// "bannanna" is "banana" with one extra 'n' in each of two places, so true is expected.
		boolean result = Looperman.differByTwoInsertions("banana", "bannanna");
		assertEquals(true, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and banannna, differByTwoInsertions should return true. " )
	public void testdifferByTwoInsertions02() 
	{
		boolean result = Looperman.differByTwoInsertions("banana", "banannna");
		assertEquals(true, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and bonano, differByTwoInsertions should return false. " )
	public void testdifferByTwoInsertions03() 
	{
		// "bonano" has the same length as "banana", so no two insertions can turn one into the
		// other.
		boolean result = Looperman.differByTwoInsertions("banana", "bonano");
		assertEquals(false, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and bannannaa, differByTwoInsertions should return false. " )
	public void testdifferByTwoInsertions04() 
	{
		// "bannannaa" is three letters longer than "banana", one more than two insertions allow.
		boolean result = Looperman.differByTwoInsertions("banana", "bannannaa");
		assertEquals(false, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and barnanaa, differByTwoInsertions should return true. " )
	public void testdifferByTwoInsertions05() 
	{
		// Inserting 'r' after "ba" and appending 'a' turns "banana" into "barnanaa", so true is
		// expected.
		boolean result = Looperman.differByTwoInsertions("banana", "barnanaa");
		assertEquals(true, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and barranaa, differByTwoInsertions should return false. " )
	public void testdifferByTwoInsertions06() 
	{
		// Although it is two letters longer, "barranaa" cannot be formed by insertions alone:
		// after matching "ba", "barranaa" contains only one more 'n' for the two that "banana"
		// still needs.
		boolean result = Looperman.differByTwoInsertions("banana", "barranaa");
		assertEquals(false, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For banana and bananaaa, differByTwoInsertions should return true. " )
	public void testdifferByTwoInsertions07() 
	{
		// Insertions may come at the end, and both may be the same letter.
		boolean result = Looperman.differByTwoInsertions("banana", "bananaaa");
		assertEquals(true, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For artichoke and xyartichoke, differByTwoInsertions should return true. " )
	public void testdifferByTwoInsertions08() 
	{
		// Both insertions may come before the first character.
		boolean result = Looperman.differByTwoInsertions("artichoke", "xyartichoke");
		assertEquals(true, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For an empty string and xy, differByTwoInsertions should return true. " )
	public void testdifferByTwoInsertions09() 
	{
		// An empty first string with a two-letter second string is expected to count as two
		// insertions.
		boolean result = Looperman.differByTwoInsertions("", "xy");
		assertEquals(true, result);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For aa+rdv-ark, plusMode should return aaRDVark. " )
	public void testplusMode01() 
	{
		// After '+' letters are upper-cased, after '-' they stay as written, and the signs
		// themselves are dropped: "aa", then "RDV", then "ark".
		String actual = Looperman.plusMode("aa+rdv-ark");
		assertEquals("aaRDVark", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For aardvark, plusMode should return aardvark. " )
	public void testplusMode02() 
	{
		String actual = Looperman.plusMode("aardvark");
		assertEquals("aardvark", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For +abc-def+gh-ij+k-, plusMode should return ABCdefGHijK. " )
	public void testplusMode03() 
	{
		String actual = Looperman.plusMode("+abc-def+gh-ij+k-");
		assertEquals("ABCdefGHijK", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For +ab+c-de--f+gh-ij+k-, plusMode should return ABCdefGHijK. " )
	public void testplusMode04() 
	{
		// Repeated '+' or '-' signs do not toggle back; only the latest sign counts, so "+ab+c"
		// still gives "ABC".
		String actual = Looperman.plusMode("+ab+c-de--f+gh-ij+k-");
		assertEquals("ABCdefGHijK", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For a+ard-v+ark, plusMode should return aARDvark. " )
	public void testplusMode05() 
	{
		String actual = Looperman.plusMode("a+ard-v+ark");
		assertEquals("aARDvark", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For ++--+++, plusMode should return an empty string. " )
	public void testplusMode06() 
	{
		// A string made only of signs leaves nothing to output.
		String actual = Looperman.plusMode("++--+++");
		assertEquals("", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For aardvark, doubleVowelsMaybe should return aardvaark. " )
	public void testdoubleVowelsMaybe01() 
	{
		// The expectations double a vowel only when neither neighbour is a vowel: the "aa" pair in
		// "aardvark" stays, and the lone 'a' becomes "aa".
		String actual = Looperman.doubleVowelsMaybe("aardvark");
		assertEquals("aardvaark", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For beautiful, doubleVowelsMaybe should return beautiifuul. " )
	public void testdoubleVowelsMaybe02() 
	{
		// "eau" is a run of vowels and stays unchanged, while the lone 'i' and 'u' are doubled.
		String actual = Looperman.doubleVowelsMaybe("beautiful");
		assertEquals("beautiifuul", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For chateau, doubleVowelsMaybe should return chaateau. " )
	public void testdoubleVowelsMaybe03() 
	{
		String actual = Looperman.doubleVowelsMaybe("chateau");
		assertEquals("chaateau", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For loupe, doubleVowelsMaybe should return loupee. " )
	public void testdoubleVowelsMaybe04() 
	{
		String actual = Looperman.doubleVowelsMaybe("loupe");
		assertEquals("loupee", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For xyz, doubleVowelsMaybe should return xyz. " )
	public void testdoubleVowelsMaybe05() 
	{
		String actual = Looperman.doubleVowelsMaybe("xyz");
		assertEquals("xyz", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For axaxaxa, doubleVowelsMaybe should return aaxaaxaaxaa. " )
	public void testdoubleVowelsMaybe06() 
	{
		String actual = Looperman.doubleVowelsMaybe("axaxaxa");
		assertEquals("aaxaaxaaxaa", actual);
	}

	@Test
	@SpecCheckTest(order=36,
	nPoints=1,
	msg="For aeaeae, doubleVowelsMaybe should return aeaeae. " )
	public void testdoubleVowelsMaybe07() 
	{
		// Every vowel here has a vowel neighbour, so nothing is doubled.
		String actual = Looperman.doubleVowelsMaybe("aeaeae");
		assertEquals("aeaeae", actual);
	}

	/**
	 * Each witchHat test hands a size to testStars, which compares the printed drawing with the
	 * one witchHatHelper builds.
	 */
	@Test
	@SpecCheckTest(order=65,
	nPoints=1,
	msg="Checking witchHat(5). " )
	public void test5Stars() throws Exception
	{
		testStars(5);
	}
	@Test
	@SpecCheckTest(order=66,
	nPoints=1,
	msg="Checking witchHat(3). " )
	public void test3Stars() throws Exception
	{
		testStars(3);
	}
	@Test
	@SpecCheckTest(order=67,
	nPoints=1,
	msg="Checking witchHat(11). " )
	public void test11Stars() throws Exception
	{
		testStars(11);
	}
	@Test
	@SpecCheckTest(order=65,
	nPoints=1,
	msg="Checking witchHat(24). " )
	public void test24Stars() throws Exception
	{
		testStars(24);
	}
	@Test
	@SpecCheckTest(order=65,
	nPoints=1,
	msg="Checking witchHat(0). " )
	public void test0Stars() throws Exception
	{
		// For 0 the helper draws a single line "/\", because the star count -2 makes makeString
		// return "".
		testStars(0);
	}
	@Test
	@SpecCheckTest(order=65,
	nPoints=1,
	msg="Checking witchHat(1). " )
	public void test1Stars() throws Exception
	{
		testStars(1);
	}
	@Test
	@SpecCheckTest(order=65,
	nPoints=1,
	msg="Checking witchHat(2). " )
	public void test2Stars() throws Exception
	{
		testStars(2);
	}
	/**
	 * Collects whatever Looperman.witchHat prints, because setSysout points System.out at
	 * outTheirs.
	 */
	ByteArrayOutputStream baosTheirs;
	PrintStream outTheirs;
	/**
	 * Collects the reference drawing that witchHatHelper writes directly to outOurs, without going
	 * through System.out.
	 */
	ByteArrayOutputStream baosOurs;
	PrintStream outOurs;
	/**
	 * Holds the real System.out so that restoreSysout can put it back.
	 */
	PrintStream sysoutSaved;

	/**
	 * Creates new buffers on each call, so output from an earlier test cannot leak into the next
	 * comparison.
	 */
	private void setSysout() throws Exception {
		baosTheirs = new ByteArrayOutputStream();
		outTheirs = new PrintStream(baosTheirs);
		baosOurs = new ByteArrayOutputStream();
		outOurs = new PrintStream(baosOurs);
		sysoutSaved = System.out;
		// Only Looperman output is redirected here; the reference drawing is written explicitly to
		// outOurs.
		System.setOut(outTheirs);
	}
	private void restoreSysout() throws Exception {
		// Puts back the stream saved by setSysout, so it depends on setSysout having run first in
		// the same test.
		System.setOut(sysoutSaved);
	}

	/**
	 * Captures the output of witchHat(n), builds the expected drawing, splits both into lines, and
	 * fails at the first differing row or on a difference in line count.
	 */
	private void testStars(int n) throws Exception {
		try{
			// Must come before the witchHat call, or its output would go to the console and never
			// be captured.
			setSysout();	
			Looperman.witchHat(n);
			witchHatHelper(n, outOurs);
			// Scanner.nextLine drops line terminators, so lines are compared by content whether
			// they end in \n or \r\n.
			Scanner scan = new Scanner(new ByteArrayInputStream(baosOurs.toByteArray()));
			ArrayList<String> ours = new ArrayList<String>();
			while(scan.hasNextLine()) {
				ours.add(scan.nextLine());
			}
			scan.close();

			scan = new Scanner(new ByteArrayInputStream(baosTheirs.toByteArray()));
			ArrayList<String> theirs = new ArrayList<String>();
			while(scan.hasNextLine()) {
				theirs.add(scan.nextLine());
			}
			scan.close();
			// trailing blank lines in the tested output are ignored
			for(int i = theirs.size()-1; i >= 0; i--) {
				// A line made only of whitespace counts as blank, and removal stops at the first
				// line from the end that has other characters; blank lines in the middle or at the
				// start are kept.
				String t = theirs.get(i);
				if(t.trim().length() != 0) {
					break;
				}
				theirs.remove(i);
			}

			// Only the rows both outputs share are compared here, so get(i) stays in range; any
			// difference in line count is reported just after.
			int linesToCheck = Math.min(ours.size(), theirs.size());
			for(int i = 0; i < linesToCheck; i ++) {
				String ourString = ours.get(i);
				String theirString = theirs.get(i);
				assertSameLine(i, ourString, theirString, n);
			}

			if(ours.size() < theirs.size()) {
				// theirs.get(ours.size()) is the first line past the expected drawing, which
				// exists because theirs is longer.
				String msg = "Testing witchHat(" + n +"), Output has " + theirs.size()+ " lines, expected " + ours.size() + "." + " First extra line is \"" + theirs.get(ours.size()) + "\".";
				Assert.fail(msg);
				return;
			}		


			// Reached when the captured output ran short; ours.get(theirs.size()) is the first
			// expected line that is missing.
			if(ours.size() > theirs.size()) {
				String msg = "Testing witchHat(" + n +"), Output has only " + theirs.size()+ " lines, first missing line is \"" + ours.get(theirs.size()) + "\".";
				Assert.fail(msg);
			}
		}
		finally {
			// Runs even when an assertion throws, so a failing test leaves System.out restored for
			// later tests.
			restoreSysout();
		}
		return;
	}

	/**
	 * line is a zero-based row index, and numStars only appears in the failure message.
	 */
	private void assertSameLine(int line, String ourString, String theirString, int numStars) {
		// A length mismatch fails here with the short "lengths differ" message, so the detailed
		// quoted message below is only reached for lines of equal length with different content.
		assertEquals("lengths differ: ", ourString.length(), theirString.length());
		if(!ourString.equals(theirString)) {
			String msg = "Testing witchHat(" + numStars + "), Output first differs at row " + line + ". Expected \"" + ourString + "\" but found \"" + theirString + "\".";
			Assert.fail(msg);
		}

	}
	
	private static void witchHatHelper(int n, PrintStream out) {
		// Row i gets n+i leading spaces and 2*(n-1-i) stars, so each row moves one column left and
		// gains two stars; for n <= 1 the loop is skipped.
		for(int i = n-1; i > 0; i--) {
			String spaces = makeString(n+i, ' ');
			String stars = makeString(2*(n-1-i), '*');

			String toPrint = spaces + "/" + stars + "\\";
			out.println(toPrint);
		}

		// The base has n underscores on both sides and 2*(n-1) stars; for n = 1 it is "_/\_".
		String spaces = makeString(n, '_');
		String stars = makeString(2*(n-1), '*');

		String toPrint = spaces + "/" + stars + "\\" + spaces;
		out.println(toPrint);
	}

	/**
	 * Builds a string of k copies of c; for k of zero or below the loop does not run and "" is
	 * returned.
	 */
	private static String makeString(int k, char c) {
		String ret = "";
		for(int i = 0; i < k; i++) {
			ret += c;
		}
		return ret;
	}

	/**
	 * Splits actual at its first colon and checks the text before it against name exactly and the
	 * trimmed text after it as a double.
	 */
	private void assertNameNumbers(String name, double number, String actual) {
		int i = actual.indexOf(":");
		// Assert.fail throws, so when there is no colon the substring calls below never see an
		// index of -1.
		if(i < 0) {
			Assert.fail("Result does not contain a colon character.");
		}

		// The name part is not trimmed, so a space before the colon, as in "Cher :", makes the
		// name comparison fail.
		String actName = actual.substring(0, i);
		// Trimming allows any spacing after the colon, so "Cher: 6.0" and "Cher:6.0" both parse.
		String actNumber = actual.substring(i+1).trim();

		if(actName.charAt(0) == ' ') {
			Assert.fail("String should not start with a space character. ");
		}


		assertEquals("Name part does not match expected: ", name, actName);
		try {
			double d = Double.parseDouble(actNumber);
			// Uses a tolerance of 0.001, so "6" and "6.0004" both pass for 6.0, and "6.01" fails.
			assertEquals("Average is not within .001 of expected: ", number, d, .001);
		}
		catch (NumberFormatException e) {
			// Reached for a number part that is empty or not numeric, for example "Cher: six".
			Assert.fail("The string " + actNumber + " can't be parsed as a double. ");
		}
	}

	/**
	 * For each of six modifier properties where expected and actual differ, it adds one sentence;
	 * "not" is inserted when actual has the property that expected lacks. Example: expected
	 * Modifier.PUBLIC and actual public final gives "It should not be final." Differences in other
	 * modifier bits add no text.
	 */
	public static String getModifierDiff(int expected, int actual)
	{
		String msg = "";
		if (Modifier.isStatic(expected) != Modifier.isStatic(actual))
			msg += "It should " + (Modifier.isStatic(actual)?"not ":"") + "be static. ";
		if (Modifier.isPublic(expected) != Modifier.isPublic(actual))
			msg += "It should " + (Modifier.isPublic(actual)?"not ":"") + "be public. ";
		if (Modifier.isProtected(expected) != Modifier.isProtected(actual))
			msg += "It should " + (Modifier.isProtected(actual)?"not ":"") + "be protected. ";
		if (Modifier.isPrivate(expected) != Modifier.isPrivate(actual))
			msg += "It should " + (Modifier.isPrivate(actual)?"not ":"") + "be private. ";
		if (Modifier.isFinal(expected) != Modifier.isFinal(actual))
			msg += "It should " + (Modifier.isFinal(actual)?"not ":"") + "be final. ";
		if (Modifier.isInterface(expected) != Modifier.isInterface(actual))
			msg += "It should " + (Modifier.isInterface(actual)?"not ":"") + "be interface. ";
		return msg;
	}
	/**
	 * Joins the canonical type names, each followed by ".class" and separated by ", ", as in
	 * "java.lang.String.class, int.class"; an empty array gives "".
	 */
	private static String getTypesList(Class<?>[] types)
	{
		String list = "";
		if (types.length > 0)
		{
			list += types[0].getCanonicalName() + ".class";
			for (int i = 1; i < types.length; i++)
				list += ", " + types[i].getCanonicalName() + ".class";
			return list;
		}
		else
			return list;
	}

	/**
	 * Only checks that mini1.Looperman can be loaded by name; every other test also depends on it.
	 */
	@SpecCheckTest(order=0,
			msg="MISSING CLASS")
	@Test
	public void testForClasses() throws Exception
	{
		{
			try {
				Class.forName("mini1.Looperman");
			}
			catch (java.lang.ClassNotFoundException e) {
				Assert.fail("A class by the name of mini1.Looperman could not be found. Check case, spelling, and that you created your class in the right package.");
			}
		}
	}

	/**
	 * Runs in fixed order the checks on the class, fields, constructors, each required method and
	 * any other methods; the first failing assertion ends the test, so later blocks are not
	 * reached.
	 */
	@SpecCheckTest(order=10,
			msg="Class does not conform to specification",
			nPoints=1)
	@Test
	public void testMini1Looperman() throws Exception
	{
		{
			Class<?> cls = null;
			try {
				cls = Class.forName("mini1.Looperman");
				// Requires the class modifiers to equal exactly Modifier.PUBLIC, so a class that
				// is public and also final or abstract is rejected.
				assertTrue("The modifiers for class mini1.Looperman are not correct. "
						+ getModifierDiff(Modifier.PUBLIC, cls.getModifiers()),
						Modifier.PUBLIC == cls.getModifiers());
			}
			catch (java.lang.ClassNotFoundException e) {
				Assert.fail("A class by the name of mini1.Looperman could not be found. Check case, spelling, and that you created your class in the right package.");
			}
		}
		{
			LinkedList<Field> fields = new LinkedList<Field>();
			// getDeclaredFields also lists private and inherited-free members of Looperman itself
			// only, never those of a superclass.
			for (Field actual : Class.forName("mini1.Looperman").getDeclaredFields())
				fields.add(actual);
			for (Field actual : fields)
			{
				// Static fields may be private or protected, but instance fields must be private.
				if (Modifier.isStatic(actual.getModifiers()))
				{
					assertTrue(String.format("Field mini1.Looperman.%1$s is not in the specification. Any static fields you add should be private.",
							actual.getName()),
							Modifier.isPrivate(actual.getModifiers()) || Modifier.isProtected(actual.getModifiers()));
				}
				else
				{
					assertTrue("Instance variables must be private. mini1.Looperman." + actual.getName() + " is not. ",
							Modifier.isPrivate(actual.getModifiers()));
				}
			}
		}
		{
			List<Class<?>> exceptions = null;
			List<Class<?>> outlawedExceptions = null;
			Constructor<?> ctor = null;
			try {
				ctor = Class.forName("mini1.Looperman").getDeclaredConstructor();
			} catch (NoSuchMethodException e) {
				// Assert.fail throws, so ctor is never null at the modifier check that follows.
				Assert.fail("You need a constructor in class mini1.Looperman taking 0 arguments.");
			}

			// The no-argument constructor must be private and have no other modifier, so instances
			// of Looperman cannot be created from outside.
			assertTrue("The modifiers for constructor mini1.Looperman() are not correct. "
					+ getModifierDiff(Modifier.PRIVATE, ctor.getModifiers()),
					Modifier.PRIVATE == ctor.getModifiers());

			exceptions = Arrays.asList(ctor.getExceptionTypes());
			outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires constructor mini1.Looperman() to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			// any constructor other than the no-argument one must not be public
			LinkedList<Constructor<?>> ctors = new LinkedList<Constructor<?>>();
			// Collects every declared constructor, then removes the no-argument one, which the
			// block above already checked.
			for (Constructor<?> actual : Class.forName("mini1.Looperman").getDeclaredConstructors())
				ctors.add(actual);
			try {
				Constructor<?> ctor = Class.forName("mini1.Looperman").getDeclaredConstructor();
				// remove relies on Constructor.equals, which matches the declaring class and
				// parameter types, because getDeclaredConstructor returns a new object.
				ctors.remove(ctor);
			}
			catch (NoSuchMethodException e) {
			}
			for (Constructor<?> actual : ctors)
			{
				// Only public constructors with parameters fail here; package-private or protected
				// ones with parameters pass.
				if (Modifier.isPublic(actual.getModifiers())
						&& actual.getParameterTypes().length != 0)
				{
					Assert.fail(String.format("Constructor %1$s(%2$s) is not in the specification. Any constructors you add should be private (or possibly protected).",
							actual.getName(), getTypesList(actual.getParameterTypes()).replaceAll(".class", "")));
				}
			}
		}
		{
			Method method = null;
			try {
				// getDeclaredMethod matches the name and the exact parameter types, so a method
				// named doubleAllVowels taking another parameter type is reported as missing.
				method = Class.forName("mini1.Looperman").getDeclaredMethod("doubleAllVowels",
						new Class<?>[]{
								String.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a doubleAllVowels method in class mini1.Looperman taking 1 argument, having type java.lang.String.");
			}

			// Assert.fail above throws when the method is missing, so method is not null here.
			Assert.assertEquals("Your method doubleAllVowels(java.lang.String) in class mini1.Looperman has the wrong return type.", 
					String.class,
					method.getReturnType());
			// The modifier mask must equal one of two exact literal values; getModifierDiff
			// explains only differences relative to the first of them.
			assertTrue("The modifiers for method doubleAllVowels(java.lang.String) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method doubleAllVowels(java.lang.String) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			Method method = null;
			try {
				// Same checks as for doubleAllVowels, with an int parameter and an int return
				// type.
				method = Class.forName("mini1.Looperman").getDeclaredMethod("collatzCounter",
						new Class<?>[]{
								int.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a collatzCounter method in class mini1.Looperman taking 1 argument, having type int.");
			}

			Assert.assertEquals("Your method collatzCounter(int) in class mini1.Looperman has the wrong return type.", 
					int.class,
					method.getReturnType());
			assertTrue("The modifiers for method collatzCounter(int) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method collatzCounter(int) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			Method method = null;
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("parseNameNumbers",
						new Class<?>[]{
								String.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a parseNameNumbers method in class mini1.Looperman taking 1 argument, having type java.lang.String.");
			}

			Assert.assertEquals("Your method parseNameNumbers(java.lang.String) in class mini1.Looperman has the wrong return type.", 
					String.class,
					method.getReturnType());
			assertTrue("The modifiers for method parseNameNumbers(java.lang.String) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method parseNameNumbers(java.lang.String) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			Method method = null;
			try {
				// Both parameter types must be String, in this order, and the return type must be
				// primitive boolean, not Boolean.
				method = Class.forName("mini1.Looperman").getDeclaredMethod("differByTwoInsertions",
						new Class<?>[]{
								String.class,
								String.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a differByTwoInsertions method in class mini1.Looperman taking 2 arguments, having types java.lang.String, java.lang.String.");
			}

			Assert.assertEquals("Your method differByTwoInsertions(java.lang.String, java.lang.String) in class mini1.Looperman has the wrong return type.", 
					boolean.class,
					method.getReturnType());
			assertTrue("The modifiers for method differByTwoInsertions(java.lang.String, java.lang.String) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method differByTwoInsertions(java.lang.String, java.lang.String) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			Method method = null;
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("plusMode",
						new Class<?>[]{
								String.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a plusMode method in class mini1.Looperman taking 1 argument, having type java.lang.String.");
			}

			Assert.assertEquals("Your method plusMode(java.lang.String) in class mini1.Looperman has the wrong return type.", 
					String.class,
					method.getReturnType());
			assertTrue("The modifiers for method plusMode(java.lang.String) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method plusMode(java.lang.String) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			Method method = null;
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("doubleVowelsMaybe",
						new Class<?>[]{
								String.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a doubleVowelsMaybe method in class mini1.Looperman taking 1 argument, having type java.lang.String.");
			}

			Assert.assertEquals("Your method doubleVowelsMaybe(java.lang.String) in class mini1.Looperman has the wrong return type.", 
					String.class,
					method.getReturnType());
			assertTrue("The modifiers for method doubleVowelsMaybe(java.lang.String) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method doubleVowelsMaybe(java.lang.String) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			Method method = null;
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("witchHat",
						new Class<?>[]{
								int.class}); 
			}
			catch (NoSuchMethodException e) {
				Assert.fail("You need a witchHat method in class mini1.Looperman taking 1 argument, having type int.");
			}

			// witchHat must be declared void, since its drawing is checked through what it prints.
			Assert.assertEquals("Your method witchHat(int) in class mini1.Looperman has the wrong return type.", 
					void.class,
					method.getReturnType());
			assertTrue("The modifiers for method witchHat(int) in class mini1.Looperman are not correct. "
					+ getModifierDiff(1033, method.getModifiers()),
					1033 == method.getModifiers()
					|| 9 == method.getModifiers());

			List<Class<?>> exceptions = Arrays.asList(method.getExceptionTypes());
			List<Class<?>> outlawedExceptions = Arrays.asList(new Class<?>[]{});
			for (Class<?> exception : exceptions)
			{
				assertFalse("The specification requires method witchHat(int) in class mini1.Looperman to handle and not throw " + exception.getName() + ".",
						outlawedExceptions.contains(exception));
			}
		}
		{
			// every declared method not in the specification must be private or protected
			Method method = null;
			// Starts from every declared method and removes the seven specification methods,
			// leaving only extra methods to check.
			LinkedList<Method> methods = new LinkedList<Method>();
			for (Method m : Class.forName("mini1.Looperman").getDeclaredMethods())
				methods.add(m);
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("doubleAllVowels",
						new Class<?>[]{
								String.class}); 
				// LinkedList.remove uses Method.equals, which compares declaring class, name,
				// parameter types and return type, so the newly looked-up object still removes the
				// listed entry.
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("collatzCounter",
						new Class<?>[]{
								int.class}); 
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("parseNameNumbers",
						new Class<?>[]{
								String.class}); 
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("differByTwoInsertions",
						new Class<?>[]{
								String.class,
								String.class}); 
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("plusMode",
						new Class<?>[]{
								String.class}); 
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("doubleVowelsMaybe",
						new Class<?>[]{
								String.class}); 
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			try {
				method = Class.forName("mini1.Looperman").getDeclaredMethod("witchHat",
						new Class<?>[]{
								int.class}); 
				methods.remove(method);
			}
			catch (NoSuchMethodException e) {
			}
			for (Method m : methods)
			{
				// Skipped methods are compiler-generated bridge or synthetic methods, private or
				// protected ones, and any method named main, whatever its signature; any other
				// extra method fails.
				if (m.isBridge()
						|| m.isSynthetic()
						|| Modifier.isPrivate(m.getModifiers())
						|| Modifier.isProtected(m.getModifiers())
						|| m.getName().equals("main"))
				{
				}
				else
				{
					Assert.fail(String.format("Method mini1.Looperman.%1$s(%2$s) is not in the specification. Any methods you add should be private (or possibly protected).",
							m.getName(), getTypesList(m.getParameterTypes()).replaceAll(".class", "")));
				}
			}
		}
	}

	public void initializationError() {
		System.out.println("foo");
	}
}
