// Part of the replacement backend for the AiWan app: one request's parameters, from the query string, a
// form-urlencoded body or a multipart body (UTF-8). Absent parameters read as null, 0 or NaN.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Req {

	private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

	final Map<String, String> params = new HashMap<>();
	final Map<String, byte[]> files = new HashMap<>();
	/** "http://host:port" as the app called it, for links the app opens itself. */
	final String base;

	Req(HttpExchange ex) throws IOException {
		base = "http://" + ex.getRequestHeaders().getFirst("Host");
		form(ex.getRequestURI().getRawQuery());
		byte[] body = readAll(ex.getRequestBody());
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/"))
			multipart(body, type.replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1"));
		else if (body.length > 0)
			form(new String(body, StandardCharsets.UTF_8));
	}

	private void form(String s) throws UnsupportedEncodingException {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			params.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	private void multipart(byte[] body, String boundary) {
		// ISO-8859-1 keeps one char per byte, so the file bytes come back unchanged.
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
			if (part.startsWith("\r\n"))
				part = part.substring(2);
			int h = part.indexOf("\r\n\r\n");
			Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
			if (!m.find())
				continue;
			String value = part.substring(h + 4, Math.max(h + 4, part.length() - 2));
			byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
			if (part.substring(0, h).contains("filename="))
				files.put(m.group(1), bytes);
			else
				params.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; )
			out.write(buf, 0, n);
		return out.toByteArray();
	}

	String s(String k) {
		return params.get(k);
	}

	/** The value, or "" when absent. */
	String str(String k) {
		String v = params.get(k);
		return v == null ? "" : v;
	}

	boolean has(String k) {
		String v = params.get(k);
		return v != null && !v.isEmpty();
	}

	int i(String k) {
		try {
			return Integer.parseInt(params.get(k).trim());
		} catch (Exception e) {
			return 0;
		}
	}

	long l(String k, long def) {
		try {
			return Long.parseLong(params.get(k).trim());
		} catch (Exception e) {
			return def;
		}
	}

	double d(String k) {
		try {
			return Double.parseDouble(params.get(k).trim());
		} catch (Exception e) {
			return Double.NaN;
		}
	}

	/** The caller's position {j (longitude), w (latitude)}, or null when missing, "null" or 0,0. */
	double[] pos() {
		double j = d("j"), w = d("w");
		return Double.isNaN(j) || Double.isNaN(w) || j == 0 && w == 0 ? null : new double[]{j, w};
	}
}
