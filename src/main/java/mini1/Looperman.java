/*
 * Static string and number exercises, each walking its input once and building results by
 * concatenation, with private helpers for the ASCII vowel test and character padding.
 */
package mini1;

import java.util.Scanner;

public class Looperman {

	private Looperman()
	{
	}

	public static String doubleAllVowels(String s)
	{
		String ret = "";
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			ret += c;
			if(isVowel(c)) {
				ret += c;
			}
		}
		return ret;
	}

	public static int collatzCounter(int n)
	{
		int steps = 0;
		// E.g. 6 goes 3, 10, 5, 16, 8, 4, 2, 1 for 8 steps, and 1 gives 0.
		while(n != 1) {
			if(n % 2 == 0) {
				n = n / 2;
			}
			else {
				n = 3 * n + 1;
			}
			steps++;
		}
		return steps;
	}

	public static String parseNameNumbers(String s)
	{
		Scanner scan = new Scanner(s);
		// The name is every token before the first integer; e.g. "Ann Lee 3 4" gives "Ann Lee:
		// 3.5" through double division.
		String name = scan.next();
		while(!scan.hasNextInt()) {
			name += " " + scan.next();
		}
		double total = 0;
		int count = 0;
		while(scan.hasNextInt()) {
			total += scan.nextInt();
			count++;
		}
		scan.close();
		return name + ": " + total / count;
	}

	public static boolean differByTwoInsertions(String s, String t)
	{
		if(t.length() != s.length() + 2) {
			return false;
		}
		int matched = 0;
		// Greedy subsequence match: s="ab" and t="xaby" match at indices 1 and 2, so the result is
		// true.
		for(int i = 0; i < t.length() && matched < s.length(); i++) {
			if(t.charAt(i) == s.charAt(matched)) {
				matched++;
			}
		}
		return matched == s.length();
	}

	public static String plusMode(String s)
	{
		String ret = "";
		boolean upper = false;
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if(c == '+') {
				// '+' uppercases only if a '-' follows, and both markers are dropped, so "a+bc-d"
				// gives "aBCd" but "a+bc" gives "abc".
				upper = s.indexOf('-', i) >= 0;
			}
			else if(c == '-') {
				upper = false;
			}
			else if(upper) {
				ret += Character.toUpperCase(c);
			}
			else {
				ret += c;
			}
		}
		return ret;
	}

	public static String doubleVowelsMaybe(String s)
	{
		String ret = "";
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			ret += c;
			boolean vowelBefore = i > 0 && isVowel(s.charAt(i-1));
			boolean vowelAfter = i < s.length()-1 && isVowel(s.charAt(i+1));
			// Only isolated vowels double: "cat" gives "caat", while "boot" stays the same.
			if(isVowel(c) && !vowelBefore && !vowelAfter) {
				ret += c;
			}
		}
		return ret;
	}

	public static void witchHat(int n)
	{
		for(int i = n-1; i > 0; i--) {
			System.out.println(repeat(' ', n+i) + "/" + repeat('*', 2*(n-1-i)) + "\\");
		}
		String brim = repeat('_', n);
		System.out.println(brim + "/" + repeat('*', 2*(n-1)) + "\\" + brim);
	}

	private static boolean isVowel(char c)
	{
		return "aeiouAEIOU".indexOf(c) >= 0;
	}

	private static String repeat(char c, int k)
	{
		String ret = "";
		for(int i = 0; i < k; i++) {
			ret += c;
		}
		return ret;
	}
}
