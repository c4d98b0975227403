/* Stand-in (stubs/) for the game's web server (ranking, gifts, gacha, daily reward, winner, notice banner). */
package com.dorvovio.dottouchherogooglepay.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An HTTP server on 127.0.0.1 (free port) keeping what it is sent, in memory.
 * It reads each request line as the game sends it, unencoded ("GET <path>?<query> HTTP/1.x",
 * where a shifted phone number may hold a backtick or a '?' and a name a space; the target is all
 * up to the last " HTTP/1."), and takes the parameters from the
 * raw query (no decoding).
 * Lists come on one line (the game joins the lines it reads):
 * entries separated by '|', fields by ','.
 * - setRanks.asp (nn, mini, s, f): keeps the player's best score of that kind;
 *   answers the player's place in that kind (1 = top).
 * - getRanks.asp (idx = "all" or a kind): "place,nn,mini,s,f|..." sorted by score, high to low.
 * - insertgift.asp (nn, tt, gg = "a:b:c:d"): keeps the gift for nn; answers how many gifts nn has.
 * - gift2.asp (nn): that player's gifts "a:b:c:d|..." in the order they were given.
 * - getGaCha0/1/2.asp (nn, type, b): no item table here, so it counts the player's draws
 *   of that gacha; answers "type,b,count".
 * - getDaily.asp (nn): "1" on the player's first request of the (UTC) day, else "0".
 * - getwin.asp (nn): the player's place in the "all" ranking (1 = winner), 0 if unranked.
 * - banner.php: the notice as the game reads it: length of the version (one digit), version, html.
 */
public class GameServerStub {
	private ServerSocket server;
	private final Map<String, String[]> ranks = new LinkedHashMap<String, String[]>(); // nn|mini -> {nn, mini, s, f}
	private final Map<String, List<String>> gifts = new HashMap<String, List<String>>();
	private final Map<String, Integer> draws = new HashMap<String, Integer>();
	private final Map<String, Long> dailyDay = new HashMap<String, Long>();
	private int noticeVersion = 0;
	private String noticeHtml = "";

	public String start() throws IOException {
		server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		final ServerSocket listening = server;
		Thread accept = new Thread(new Runnable() {
			public void run() {
				while (!listening.isClosed()) {
					try (Socket client = listening.accept()) {
						serve(client);
					} catch (IOException e) {
						// the connection failed, or stop() closed the server
					}
				}
			}
		}, "GameServerStub");
		accept.setDaemon(true);
		accept.start();
		return "http://127.0.0.1:" + server.getLocalPort();
	}

	public void stop() {
		try {
			if (server != null)
				server.close();
		} catch (IOException e) {
		}
		server = null;
	}

	/** Reads one request (its line and headers) and writes the page's answer, HTTP/1.0. */
	private void serve(Socket client) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
		String request = String.valueOf(in.readLine());
		int end = request.lastIndexOf(" HTTP/1.");
		for (String header = in.readLine(); header != null && !header.isEmpty(); header = in.readLine()) {
		}
		String body = null;
		if (request.startsWith("GET ") && end > 3) {
			String target = request.substring(4, end);
			int q = target.indexOf('?');
			body = q < 0 ? handle(target, null) : handle(target.substring(0, q), target.substring(q + 1));
		}
		byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
		String head = (body == null ? "HTTP/1.0 404 Not Found" : "HTTP/1.0 200 OK")
				+ "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + b.length + "\r\nConnection: close\r\n\r\n";
		OutputStream out = client.getOutputStream();
		out.write(head.getBytes(StandardCharsets.US_ASCII));
		out.write(b);
		out.flush();
	}

	public synchronized void setNotice(int version, String html) {
		noticeVersion = version;
		noticeHtml = html;
	}

	/** The page's answer to a request for path with the raw query q (null when none), or null for no such page. */
	public synchronized String handle(String path, String q) {
		Map<String, String> p = new HashMap<String, String>();
		if (q != null)
			for (String kv : q.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0)
					p.put(kv.substring(0, i), kv.substring(i + 1));
			}
		String nn = p.get("nn");
		String body;
		if (path.equals("/setRanks.asp")) {
			String key = nn + "|" + p.get("mini");
			String[] old = ranks.get(key);
			long s = Long.parseLong(p.get("s"));
			if (old == null || Long.parseLong(old[2]) < s)
				ranks.put(key, new String[] { nn, p.get("mini"), "" + s, p.get("f") });
			body = "" + place(p.get("mini"), nn);
		} else if (path.equals("/getRanks.asp")) {
			StringBuilder sb = new StringBuilder();
			List<String[]> list = sorted(p.get("idx"));
			for (int i = 0; i < list.size(); i++) {
				String[] r = list.get(i);
				sb.append(i == 0 ? "" : "|").append(i + 1).append(',').append(r[0]).append(',')
						.append(r[1]).append(',').append(r[2]).append(',').append(r[3]);
			}
			body = sb.toString();
		} else if (path.equals("/insertgift.asp")) {
			if (!gifts.containsKey(nn))
				gifts.put(nn, new ArrayList<String>());
			gifts.get(nn).add(p.get("gg"));
			body = "" + gifts.get(nn).size();
		} else if (path.equals("/gift2.asp")) {
			List<String> g = gifts.get(nn);
			body = g == null ? "" : join(g);
		} else if (path.matches("/getGaCha[012]\\.asp")) {
			String key = nn + "|" + path;
			int n = draws.containsKey(key) ? draws.get(key) + 1 : 1;
			draws.put(key, n);
			body = p.get("type") + "," + p.get("b") + "," + n;
		} else if (path.equals("/getDaily.asp")) {
			long day = System.currentTimeMillis() / 86400000L;
			Long last = dailyDay.put(nn, day);
			body = last != null && last == day ? "0" : "1";
		} else if (path.equals("/getwin.asp")) {
			body = "" + place("all", nn);
		} else if (path.equals("/banner.php")) {
			String v = "" + noticeVersion;
			body = v.length() + v + noticeHtml;
		} else {
			return null;
		}
		return body;
	}

	private List<String[]> sorted(String kind) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] r : ranks.values())
			if ("all".equals(kind) || r[1].equals(kind))
				list.add(r);
		Collections.sort(list, new Comparator<String[]>() {
			public int compare(String[] a, String[] b) {
				return Long.compare(Long.parseLong(b[2]), Long.parseLong(a[2]));
			}
		});
		return list;
	}

	private int place(String kind, String nn) {
		List<String[]> list = sorted(kind);
		for (int i = 0; i < list.size(); i++)
			if (list.get(i)[0].equals(nn))
				return i + 1;
		return 0;
	}

	private static String join(List<String> l) {
		StringBuilder sb = new StringBuilder();
		for (String s : l)
			sb.append(sb.length() == 0 ? "" : "|").append(s);
		return sb.toString();
	}
}
