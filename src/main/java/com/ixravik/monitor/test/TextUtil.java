package com.ixravik.monitor.test;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

/**
 * Text and number helpers of the link check: case-blind searching in HTML,
 * taking link targets out of tags and making them absolute, and the
 * statistics over the measured pages.
 */
class TextUtil {

	private static final Random random = new Random();

	private TextUtil() {
	}

	/** A random index below n. */
	static int randomPercent(int n) {
		return n <= 0 ? 0 : random.nextInt(n);
	}

	/** The text with each run of white space made one blank. */
	static String trimTokens(String text) {
		if (text == null) {
			return null;
		}
		return text.replaceAll("\\s+", " ").trim();
	}

	static int indexOfIgnoreCase(String text, String part) {
		if (text == null || part == null) {
			return -1;
		}
		return text.toLowerCase().indexOf(part.toLowerCase());
	}

	static boolean startsWithIgnoreCase(String text, String prefix) {
		if (text == null || prefix == null) {
			return false;
		}
		return text.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	/**
	 * The value that follows the attribute in a tag: the text after the
	 * attribute, up to its closing quote, blank or the end of the tag.
	 */
	static String extractAfter(String tag, String attribute) {
		int i = indexOfIgnoreCase(tag, attribute);
		if (i == -1) {
			return null;
		}
		String rest = tag.substring(i + attribute.length()).trim();
		if (rest.startsWith("=")) {
			rest = rest.substring(1).trim();
		}
		char quote = rest.length() > 0 ? rest.charAt(0) : ' ';
		if (quote == '"' || quote == '\'') {
			int end = rest.indexOf(quote, 1);
			return end == -1 ? rest.substring(1) : rest.substring(1, end);
		}
		int end = 0;
		while (end < rest.length() && !Character.isWhitespace(rest.charAt(end)) && rest.charAt(end) != '>') {
			end++;
		}
		return rest.substring(0, end);
	}

	/**
	 * The link made absolute against the page's own base (if the page named
	 * one) or the base of its address; null for an empty link, an anchor,
	 * or a link that is no address of a page.
	 */
	static String splice(String link, String base, String pageBase) {
		if (link == null) {
			return null;
		}
		link = link.trim();
		if (link.length() == 0 || link.startsWith("#")) {
			return null;
		}
		try {
			URL context = null;
			if (pageBase != null) {
				context = new URL(pageBase);
			} else if (base != null) {
				context = new URL(base);
			}
			URL u = context == null ? new URL(link) : new URL(context, link);
			String protocol = u.getProtocol();
			if (!protocol.equals("http") && !protocol.equals("https")) {
				return null;
			}
			return u.toExternalForm();
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/** The address in a tag (its first attribute value), made absolute. */
	static Object spliceTag(String tag, String base, String pageBase) {
		int eq = tag.indexOf('=');
		if (eq == -1) {
			return null;
		}
		return splice(extractAfter(tag.substring(eq), ""), base, pageBase);
	}

	/** The numbers in the Vector (Integers or number texts). */
	static int[] toIntArray(Vector numbers) {
		if (numbers == null) {
			return new int[0];
		}
		int[] out = new int[numbers.size()];
		int n = 0;
		for (int i = 0; i < numbers.size(); i++) {
			Object o = numbers.elementAt(i);
			try {
				out[n] = o instanceof Number ? ((Number) o).intValue() : Integer.parseInt(o.toString().trim());
				n++;
			} catch (RuntimeException e) {
				// not a number: left out
			}
		}
		return n == out.length ? out : Arrays.copyOf(out, n);
	}

	static int[] sortInts(int[] numbers) {
		int[] out = numbers.clone();
		Arrays.sort(out);
		return out;
	}

	static int average(int[] numbers) {
		if (numbers.length == 0) {
			return -1;
		}
		long sum = 0;
		for (int i = 0; i < numbers.length; i++) {
			sum += numbers[i];
		}
		return (int) (sum / numbers.length);
	}

	/** The sum of the weights (states) of the page results. */
	static int sumWeights(Vector results) {
		int sum = 0;
		for (int i = 0; i < results.size(); i++) {
			sum += ((ProbeResult) results.elementAt(i)).state;
		}
		return sum;
	}

	/** The least response time (times) or transfer rate (else) over the page results. */
	static int minValue(boolean times, Vector results) {
		int min = -1;
		for (int i = 0; i < results.size(); i++) {
			ProbeResult r = (ProbeResult) results.elementAt(i);
			int v = times ? r.startTime : r.errorCode;
			if (v >= 0 && (min == -1 || v < min)) {
				min = v;
			}
		}
		return min;
	}

	/** The greatest response time (times) or transfer rate (else) over the page results. */
	static int maxValue(boolean times, Vector results) {
		int max = -1;
		for (int i = 0; i < results.size(); i++) {
			ProbeResult r = (ProbeResult) results.elementAt(i);
			int v = times ? r.endTime : r.retries;
			if (v > max) {
				max = v;
			}
		}
		return max;
	}

	/** The average response time (times) or transfer rate (else), each page weighted by its state. */
	static int weightedAverage(boolean times, Vector results) {
		long sum = 0;
		long weights = 0;
		for (int i = 0; i < results.size(); i++) {
			ProbeResult r = (ProbeResult) results.elementAt(i);
			int v = times ? r.packetCount : r.lastDuration;
			int w = r.state > 0 ? r.state : 1;
			if (v >= 0) {
				sum += (long) v * w;
				weights += w;
			}
		}
		return weights == 0 ? -1 : (int) (sum / weights);
	}

	/** The number of non-empty parts of the address between its slashes. */
	static int countSegments(String url) {
		if (url == null) {
			return 0;
		}
		int n = 0;
		String[] parts = url.split("/");
		for (int i = 0; i < parts.length; i++) {
			if (parts[i].length() > 0) {
				n++;
			}
		}
		return n;
	}
}
