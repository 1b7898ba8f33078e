// Replacement backend for the AiWan app (the real server can't be had here): a small JDK HttpServer that answers
// every path of mode/APIServer from an in-memory store loaded from a seed file (system property server.seed,
// default stubs/server/seed.json), and serves the uploaded files (/upload/...), QR codes (/qr/<text>.png), placeholder pictures for the seed
// data (/placeholder/...) and the help pages (/show?cls=N). Business failures are HTTP 200 {"code":0,"message":...},
// as the app's APIFactory wrappers expect. Payments through WeChat/Alipay cannot happen here.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class Main implements HttpHandler {

	interface Route {
		Object call(Req q) throws Exception;
	}

	private final Map<String, Route> routes = new HashMap<>();
	private final Store st;

	Main(Store st) {
		this.st = st;
	}

	void on(String path, Route r) {
		routes.put(path, r);
	}

	public static void main(String[] args) throws IOException {
		HttpServer s = start(Integer.parseInt(System.getProperty("server.port", "8080")));
		System.out.println("AiWan server: http://127.0.0.1:" + s.getAddress().getPort());
	}

	/** Starts a server with a fresh store on 127.0.0.1:port (0 = any free port). */
	public static HttpServer start(int port) throws IOException {
		Store st = new Store(System.getProperty("server.seed", "stubs/server/seed.json"));
		Main m = new Main(st);
		new AccountApi(st).routes(m);
		new ServiceApi(st).routes(m);
		new OrderApi(st).routes(m);
		new SocialApi(st).routes(m);
		HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		s.createContext("/", m);
		s.start();
		return s;
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Req q = new Req(ex);
			if (path.startsWith("/upload/")) {
				byte[] b = st.files.get(path);
				send(ex, b == null ? 404 : 200, path.endsWith(".mp4") ? "video/mp4" : "image/png", b == null ? new byte[0] : b);
			} else if (path.startsWith("/placeholder/")) {
				send(ex, 200, "image/png", st.files.computeIfAbsent(path, Main::placeholder));
			} else if (path.startsWith("/qr/")) {
				send(ex, 200, "image/png", qr(path.substring(4, path.length() - 4)));
			} else if (path.equals("/show")) {
				String page = Store.s(st.pages, q.s("cls"));
				send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body>" + page + "</body></html>").getBytes(StandardCharsets.UTF_8));
			} else {
				Route r = routes.get(path.replaceFirst("^/+", ""));
				Object out;
				if (r == null) {
					out = Store.fail("未知接口:" + path);
				} else {
					try {
						out = r.call(q);
					} catch (Exception e) {
						e.printStackTrace();
						out = Store.fail("服务器错误:" + e);
					}
				}
				send(ex, r == null ? 404 : 200, "application/json; charset=utf-8", st.gson.toJson(out).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ex.close();
		}
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0)
			ex.getResponseBody().write(b);
	}

	/** The QR code of a user's AiWan number or of an order's consume code. */
	private static byte[] qr(String text) throws IOException {
		try {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
			BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 200; x++)
				for (int y = 0; y < 200; y++)
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (WriterException e) {
			throw new IOException(e);
		}
	}

	/** A plain coloured square standing in for the seed data's pictures. */
	private static byte[] placeholder(String name) {
		BufferedImage img = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.4f, 0.9f));
		g.fillRect(0, 0, 120, 120);
		g.setColor(Color.WHITE);
		g.fillOval(30, 30, 60, 60);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return out.toByteArray();
	}
}
