/*
 * Runs the glossary applet against GlossaryServer, started in-process on a free loopback port from
 * a data file. The applet's parameters come from the server's own JNLP, and Host serves them
 * together with the server's URL. After init and start, the test waits for the keyword list to
 * load, then types into the keyword field, clicks the search button and compares what is shown
 * with the data file. Loading and selecting happen off the test thread, so every check polls
 * through waitFor.
 */
package com.quanerio.sybex.client.search;

import static org.junit.jupiter.api.Assertions.*;

import com.sun.net.httpserver.HttpServer;
import glossary.GlossaryServer;
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;

class SybexGlossaryNewTest {

	/**
	 * Lines are "keyword=entry"; lines starting with "#" are skipped.
	 */
	static final String DATA = "stubs/glossary/glossary.txt";

	/** The applet's host: its bases are the server's, its parameters those of the server's JNLP. */
	static class Host implements AppletStub, AppletContext {
		/**
		 * Serves as both the document base and the code base, so relative parameters such as
		 * "keylist?course=networks" resolve against the server.
		 */
		URL base;
		Hashtable params = new Hashtable();
		public boolean isActive() { return true; }
		public URL getDocumentBase() { return base; }
		public URL getCodeBase() { return base; }
		public String getParameter(String name) { return (String)params.get(name); }
		public AppletContext getAppletContext() { return this; }
		public void appletResize(int width, int height) { }
		public AudioClip getAudioClip(URL url) { return null; }
		public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
		public Applet getApplet(String name) { return null; }
		public Enumeration getApplets() { return null; }
		public void showDocument(URL url) { }
		public void showDocument(URL url, String target) { }
		public void showStatus(String status) { }
		public void setStream(String key, InputStream stream) { }
		public InputStream getStream(String key) { return null; }
		public Iterator getStreamKeys() { return null; }
	}

	/**
	 * Polls up to 50 times at 100 ms, about 5 s, then asserts once more so a timeout fails the
	 * test.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 50 && !done.getAsBoolean(); i++)
			Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	@Test
	void loadsKeywordsSelectsByTypingAndShowsTheEntry() throws Exception {
		// Port 0 lets the system pick a free port; the jar path is what the server sends for
		// glossary.jar.
		HttpServer server = GlossaryServer.start(0, DATA, "target/quanerio-awt-1.0.jar");
		Host host = new Host();
		host.base = new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/");
		String jnlp = new String(new URL(host.base, "glossary.jnlp").openStream().readAllBytes(), "UTF-8");
		// "&amp;" is unescaped first, so the request parameter comes out as
		// "entry?course=networks&".
		Matcher m = Pattern.compile("<param name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(jnlp.replace("&amp;", "&"));
		while (m.find())
			host.params.put(m.group(1), m.group(2));

		SybexGlossaryNew applet = new SybexGlossaryNew();
		Frame frame = new Frame();
		EventQueue.invokeAndWait(() -> {
			// The stub goes in before init, so getParameter already answers inside init.
			applet.setStub(host);
			frame.add(applet);
			frame.resize(490, 320);
			frame.show();
			applet.init();
			applet.start();
		});
		waitFor(() -> applet.isLoaded);

		// The keyword list, in order
		List<String> lines = Files.readAllLines(Paths.get(DATA)).stream().filter(l -> !l.startsWith("#"))
			.map(l -> l.substring(0, l.indexOf('='))).collect(Collectors.toList());
		// The server sends its keywords in TreeMap order, so the file's order must already be
		// sorted for this to match.
		assertArrayEquals(lines.toArray(), SybexGlossaryNew.m_indexList.getItems());

		// A prefix selects its keyword, other text the keyword before it, text after all none
		applet.m_key1.setText("Ba");
		// "Ba" selects "bandwidth" although the case differs; "zzz", after every keyword, selects
		// none; "dz" matches no prefix and selects the keyword before it, "domain".
		waitFor(() -> "bandwidth".equals(SybexGlossaryNew.m_indexList.getSelectedItem()));
		applet.m_key1.setText("zzz");
		waitFor(() -> SybexGlossaryNew.m_indexList.getSelectedIndex() < 0);
		applet.m_key1.setText("dz");
		waitFor(() -> "domain".equals(SybexGlossaryNew.m_indexList.getSelectedItem()));

		// The search button shows the selected keyword's entry
		for (int id : new int[] {MouseEvent.MOUSE_ENTERED, MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED})
			EventQueue.invokeAndWait(() -> applet.m_buttonSearch.dispatchEvent(
				new MouseEvent(applet.m_buttonSearch, id, 0, 0, 5, 5, 1, false)));
		// Entering, pressing and releasing the button puts the selected keyword in the field and
		// shows its entry.
		assertEquals("domain", applet.m_key1.getText());
		// substring(7) drops "domain=", and the export shows the box's word as W's.
		String entry = Files.readAllLines(Paths.get(DATA)).stream().filter(l -> l.startsWith("domain=")).findFirst().get();
		assertEquals(entry.substring(7).replace("[TE domain TE]", "[TE WWWWWWWW TE]"), applet.m_resultArea.exportScript());

		applet.stop();
		EventQueue.invokeAndWait(() -> frame.dispose());
		// Stop with delay 0 closes the server at once.
		server.stop(0);
	}
}
