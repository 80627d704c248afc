/*
 * Stand-in for the glossary server that the glossary applet (SybexGlossaryNew) was written for.
 * A small HTTP server on the loopback address that answers from a data file (glossary.txt):
 *   /glossary.jnlp          the applet's JNLP, its codebase this server's own URL
 *   /glossary.jar           the project's jar
 *   /search.png             the search button's image: missing art, a blank placeholder
 *   /keylist?course=...     the keywords: writeInt(count), then writeUTF of each, ascending
 *   /entry?keyword=...      writeUTF of that keyword's entry; an unknown keyword gets 404
 * Run from the project root: java stubs/glossary/GlossaryServer.java [port] [data file] [jar]
 */
package glossary;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.TreeMap;
import javax.imageio.ImageIO;

public class GlossaryServer
{
	/** Starts the server on the loopback address; port 0 takes a free one. */
	public static HttpServer start(int port, String dataFile, String jarFile) throws IOException
	{
		TreeMap<String, String> entries = new TreeMap<>();
		for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8))
			if (!line.startsWith("#") && line.indexOf('=') > 0)
				entries.put(line.substring(0, line.indexOf('=')), line.substring(line.indexOf('=') + 1));

		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";

		server.createContext("/glossary.jnlp", ex -> reply(ex, 200, "application/x-java-jnlp-file", (
			"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
			+ "<jnlp spec=\"1.0+\" codebase=\"" + base + "\" href=\"glossary.jnlp\">\n"
			+ "  <information><title>Glossary</title><vendor>Quanerio</vendor></information>\n"
			+ "  <resources><j2se version=\"1.7+\"/><jar href=\"glossary.jar\" main=\"true\"/></resources>\n"
			+ "  <applet-desc name=\"Glossary\" main-class=\"com.quanerio.sybex.client.search.SybexGlossaryNew\"\n"
			+ "      documentbase=\"" + base + "\" width=\"490\" height=\"312\">\n"
			+ "    <param name=\"backColor\" value=\"#E0E8F0\"/>\n"
			+ "    <param name=\"button_image\" value=\"search.png\"/>\n"
			+ "    <param name=\"course\" value=\"networks\"/>\n"
			+ "    <param name=\"keylist\" value=\"keylist?course=networks\"/>\n"
			+ "    <param name=\"request\" value=\"entry?course=networks&amp;\"/>\n"
			+ "  </applet-desc>\n"
			+ "</jnlp>\n").getBytes(StandardCharsets.UTF_8)));

		server.createContext("/glossary.jar", ex -> reply(ex, 200, "application/java-archive",
			Files.readAllBytes(Paths.get(jarFile))));

		server.createContext("/search.png", ex -> {
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(90, 16, BufferedImage.TYPE_INT_ARGB), "png", png);
			reply(ex, 200, "image/png", png.toByteArray());
		});

		server.createContext("/keylist", ex -> {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(buf);
			out.writeInt(entries.size());
			for (String keyword : entries.keySet())
				out.writeUTF(keyword);
			reply(ex, 200, "application/octet-stream", buf.toByteArray());
		});

		server.createContext("/entry", ex -> {
			String entry = null;
			for (String pair : ex.getRequestURI().getRawQuery().split("&"))
				if (pair.startsWith("keyword="))
					entry = entries.get(URLDecoder.decode(pair.substring(8), StandardCharsets.UTF_8));
			if (entry == null)
			{
				reply(ex, 404, "text/plain", "unknown keyword".getBytes(StandardCharsets.UTF_8));
				return;
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			new DataOutputStream(buf).writeUTF(entry);
			reply(ex, 200, "application/octet-stream", buf.toByteArray());
		});

		server.start();
		return server;
	}

	static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException
	{
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8047,
			args.length > 1 ? args[1] : "stubs/glossary/glossary.txt",
			args.length > 2 ? args[2] : "target/quanerio-awt-1.0.jar");
		System.out.println("Glossary stand-in server: http://127.0.0.1:" + server.getAddress().getPort() + "/glossary.jnlp");
	}
}
