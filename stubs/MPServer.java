/*
 * STAND-IN for the MP server, a host that these machines lack. It is not the real server: it serves
 * the services of a plain catalogue file over the MP wire format, one request per connection, on
 * this machine's loopback address.
 *
 *   java -cp target/classes stubs/MPServer.java [port] [catalogue]     (defaults 9997, stubs/services.conf)
 *
 * Catalogue lines ('|'-separated, '#' starts a comment):
 *   LOGIN|<user>|<password>
 *   H|<service>|<the 18 header columns>
 *   B|<service>|<type 1 or 2>|<index>|<Korean name>|<English name>|<data type>|<size>|<Y or N>|<remark>
 *   R|<service>|<one value per B line of that service, in B-line order>
 */
import com.daltero.common.serverparse.Variable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MPServer {

	static String user = null;
	static String password = null;
	static Map<String, String[]> headers = new HashMap<>();
	static Map<String, List<String[]>> bodies = new HashMap<>();
	static Map<String, List<String[]>> rows = new HashMap<>();

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 9997;
		String catalogue = args.length > 1 ? args[1] : "stubs/services.conf";
		for (String line : Files.readAllLines(Paths.get(catalogue), StandardCharsets.UTF_8)) {
			int hash = line.indexOf('#');
			String[] f = (hash < 0 ? line : line.substring(0, hash)).trim().split("\\|", -1);
			if (f[0].equals("LOGIN")) {
				user = f[1];
				password = f[2];
			} else if (f[0].equals("H"))
				headers.put(f[1], Arrays.copyOfRange(f, 2, f.length));
			else if (f[0].equals("B"))
				bodies.computeIfAbsent(f[1], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 1, f.length));
			else if (f[0].equals("R"))
				rows.computeIfAbsent(f[1], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 2, f.length));
		}
		ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		System.out.println("MP stand-in listening on port " + port + ", catalogue " + catalogue);
		while (true) {
			try (Socket socket = server.accept()) {
				InputStream in = new BufferedInputStream(socket.getInputStream());
				ByteArrayOutputStream reply = new ByteArrayOutputStream();
				answer(in, reply);
				reply.writeTo(socket.getOutputStream());
			} catch (Exception e) {
				System.out.println("request failed: " + e);
			}
		}
	}

	/** Reads one request and writes its reply. */
	static void answer(InputStream in, ByteArrayOutputStream reply) throws IOException {
		String service = field(line(in), Variable.HW);
		Map<String, String> inputs = new LinkedHashMap<>();
		StringBuilder log = new StringBuilder(service);
		for (String line = line(in); !line.equals(Variable.SDELIMIT); line = line(in)) {
			String name = field(line, Variable.BN);
			boolean file = field(line(in), Variable.CT).equals("3");
			String fileName = file ? field(line(in), Variable.BFN) : null;
			byte[] data = in.readNBytes(Integer.parseInt(field(line(in), Variable.BA)));
			inputs.put(name, new String(data, StandardCharsets.UTF_8));
			log.append(' ').append(name).append('=');
			log.append(file ? fileName + " (" + data.length + " bytes)" : inputs.get(name));
		}
		System.out.println(log);

		boolean attr = service.equals("ILTS.SERVICEATTR");
		String name = attr ? inputs.get("servicename") : service;
		List<String[]> body = bodies.getOrDefault(name, List.of());
		if (attr && (!inputs.getOrDefault("USER", "").equals(user) || !inputs.getOrDefault("PASS", "").equals(password))) {
			fail(reply, "사용자 또는 비밀번호가 일치하지 않습니다.");
			return;
		}
		if (!headers.containsKey(name)) {
			fail(reply, "[" + name + "] 서비스가 등록되어 있지 않습니다.");
			return;
		}
		if (attr) {
			ok(reply);
			rowsNode(reply, "list1", List.<String[]>of(headers.get(name)));
			rowsNode(reply, "list2", body);
			reply.write(Variable.BDELIMIT);
			return;
		}
		for (String[] b : body) {
			String value = inputs.get(b[4]);
			if (value != null && b[6].matches("\\d+") && value.length() > Integer.parseInt(b[6])) {
				fail(reply, "[" + b[4] + "] 항목의 길이가 " + b[6] + "자를 넘습니다.");
				return;
			}
		}
		List<String[]> found = new ArrayList<>();
		for (String[] row : rows.getOrDefault(service, List.of())) {
			boolean match = true;
			List<String> out = new ArrayList<>();
			for (int i = 0; i < body.size(); i++) {
				String[] b = body.get(i);
				if (b[1].equals("1") && inputs.containsKey(b[4]) && !inputs.get(b[4]).equals(row[i]))
					match = false;
				else if (b[1].equals("2"))
					out.add(row[i]);
			}
			if (match)
				found.add(out.toArray(new String[0]));
		}
		ok(reply);
		node(reply, "result", 1, String.valueOf(!found.isEmpty()).getBytes(StandardCharsets.UTF_8));
		rowsNode(reply, "list", found);
		reply.write(Variable.BDELIMIT);
	}

	static void ok(ByteArrayOutputStream reply) throws IOException {
		write(reply, Variable.BT + Variable.BTT);
		write(reply, Variable.CM);
	}

	static void fail(ByteArrayOutputStream reply, String message) throws IOException {
		write(reply, Variable.BT + Variable.BTF);
		write(reply, Variable.CM + message);
		reply.write(Variable.BDELIMIT);
	}

	/** A rows node: cells separated by A001, each row ending with AA01. */
	static void rowsNode(ByteArrayOutputStream reply, String name, List<String[]> list) throws IOException {
		ByteArrayOutputStream content = new ByteArrayOutputStream();
		for (String[] row : list) {
			for (int i = 0; i < row.length; i++) {
				if (i > 0)
					content.write(Variable.A001);
				content.write(row[i].getBytes(StandardCharsets.UTF_8));
			}
			content.write(Variable.AA01);
		}
		node(reply, name, 2, content.toByteArray());
	}

	static void node(ByteArrayOutputStream reply, String name, int type, byte[] content) throws IOException {
		write(reply, Variable.BN + name);
		write(reply, Variable.CT + type);
		write(reply, Variable.BA + content.length);
		reply.write(content);
	}

	static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
		out.write(Variable.LF);
	}

	/** One line up to LF; the delimiter may come without one. */
	static String line(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c != Variable.LF; c = in.read()) {
			if (c < 0)
				throw new IOException("request ended before the delimiter");
			line.write(c);
			if (line.toString(StandardCharsets.UTF_8).equals(Variable.SDELIMIT))
				break;
		}
		return line.toString(StandardCharsets.UTF_8);
	}

	static String field(String line, String prefix) throws IOException {
		if (!line.startsWith(prefix))
			throw new IOException("expected " + prefix + " but got " + line);
		return line.substring(prefix.length());
	}
}
