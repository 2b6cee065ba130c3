/*
 * Runs ConnectionManager2.execute end to end against the MP server program from
 * stubs/MPServer.java, started as a separate JVM on a free port before any test. Startup copies
 * conf/ILTS.conf with hostPort replaced into a temporary folder named by ITLS.DIR, and serves
 * stubs/services.conf plus one extra service. All tests share that process;
 * aStoppedHostIsNotConnected restarts it on the same port in a finally, so later tests in any
 * order still find a server.
 */
package gov.valnotro.ilts.sido;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import gov.valnotro.ilts.com.XException;
import gov.valnotro.ilts.com.transport.request.ParamVO;
import gov.valnotro.ilts.sido.transport.response.ResultVO2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * ConnectionManager2.execute against the MP stand-in of stubs/, started on a free port with the
 * shipped catalogue plus one service of an unknown ReturnType, and a temporary ITLS.DIR.
 */
public class ConnectionManager2Test {

	private static int port;
	private static File catalogue;
	private static Process server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		ServerSocket free = new ServerSocket(0);
		port = free.getLocalPort();
		free.close();
		File dir = Files.createTempDirectory("ilts").toFile();
		new File(dir, "conf").mkdir();
		Properties conf = new Properties();
		// Read relative to the working directory, so the tests run from the repository root; only
		// hostPort changes in the copy.
		conf.load(new FileInputStream("conf/ILTS.conf"));
		conf.setProperty("hostPort", String.valueOf(port));
		conf.store(new FileOutputStream(new File(dir, "conf/ILTS.conf")), null);
		System.setProperty("ITLS.DIR", dir.getPath());
		catalogue = new File(dir, "services.conf");
		// SIDO.ODD has one output column VALUE of size 1 and one row holding 1;
		// failuresOfTheServiceAreReturned expects it to come back not OK with an unrecognised-type
		// message.
		Files.writeString(catalogue.toPath(), Files.readString(new File("stubs/services.conf").toPath())
				+ "H|SIDO.ODD|M3|기타|ILTS|SIDO|S3|시도|중앙|SIDO|ILTS|TCP|실시간|X||||T|홍길동|20261217\n"
				+ "B|SIDO.ODD|2|1|값|VALUE|CHAR|1|N|\nR|SIDO.ODD|1\n");
		start();
	}

	private static void start() throws Exception {
		server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-cp", "target/classes", "stubs/MPServer.java", String.valueOf(port), catalogue.getPath())
				.redirectErrorStream(true).start();
		BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
		String line;
		// Output up to the line containing "listening", which the server prints after binding, is
		// echoed; if the process ends first, readLine returns null and the assertion fails.
		while ((line = out.readLine()) != null && !line.contains("listening"))
			System.out.println(line);
		assertTrue("the stand-in did not start", line != null);
		// A daemon thread keeps draining the output so the server never blocks on a full pipe and
		// the thread never keeps the test JVM alive.
		Thread drain = new Thread(() -> out.lines().forEach(System.out::println));
		drain.setDaemon(true);
		drain.start();
	}

	@AfterClass
	public static void stopStandIn() {
		server.destroy();
	}

	private static ResultVO2 call(String service, String key, Object value) throws XException {
		ParamVO paramVO = new ParamVO();
		paramVO.put(key, value);
		return (ResultVO2)ConnectionManager2.execute(service, paramVO);
	}

	@Test
	public void returnsTheMatchingRowsOfSAndMServices() throws Exception {
		ResultVO2 person = call("SIDO.PERSON", "JUMIN", "8001011234567");
		assertTrue(person.isConnect() && person.isSuccess() && person.isOk());
		assertEquals("김철수", person.get("NAME"));
		assertEquals("서울특별시 종로구 세종대로 1", person.get("ADDR"));

		ResultVO2 land = call("SIDO.LAND", "SIGUNGU", "11110");
		List rows = (List)land.getObject("RESULT");
		assertEquals(3, rows.size());
		assertEquals("3-2", ((HashMap)rows.get(1)).get("JIBUN"));
		assertEquals("1300", ((HashMap)rows.get(2)).get("AREA"));
	}

	@Test
	public void concurrentFirstCallsAllSucceed() throws Exception {
		// a fresh class loader, so that these are the first calls of the library
		ClassLoader fresh = new URLClassLoader(new URL[] {ConnectionManager2.class.getProtectionDomain().getCodeSource().getLocation()},
				ClassLoader.getPlatformClassLoader());
		// The loader's parent is the platform loader, so the library's classes load again from
		// their code location with none of the state earlier calls left; they differ from the
		// imported types, hence reflection.
		Class paramClass = fresh.loadClass(ParamVO.class.getName());
		Method execute = fresh.loadClass(ConnectionManager2.class.getName()).getMethod("execute", String.class, paramClass);
		ExecutorService pool = Executors.newFixedThreadPool(16);
		// The barrier releases all 16 threads together so their first calls overlap; get rethrows
		// any failure, so the test passes only if no call throws.
		CyclicBarrier together = new CyclicBarrier(16);
		List<Future<Object>> calls = new ArrayList<>();
		for (int i = 0; i < 16; i++)
			calls.add(pool.submit(() -> {
				Object paramVO = paramClass.getConstructor().newInstance();
				paramClass.getMethod("put", String.class, Object.class).invoke(paramVO, "JUMIN", "8001011234567");
				together.await();
				return execute.invoke(null, "SIDO.PERSON", paramVO);
			}));
		try {
			for (Future<Object> call : calls)
				call.get();
		} finally {
			pool.shutdown();
		}
	}

	@Test
	public void aResultOfFalseIsNotOk() throws Exception {
		// When no row matches, the server still sends a success status but a result node of false;
		// the test expects that to read as not OK with no NAME.
		ResultVO2 result = call("SIDO.PERSON", "JUMIN", "1111111111111");
		assertTrue(result.isConnect() && result.isSuccess());
		assertFalse(result.isOk());
		assertEquals(null, result.get("NAME"));
	}

	@Test
	public void failuresOfTheServiceAreReturned() throws Exception {
		// One digit longer than the JUMIN values above; the server rejects a value longer than the
		// numeric size of its B line with a failure status naming the field, which the test
		// expects back in the result, not thrown.
		ResultVO2 refused = call("SIDO.PERSON", "JUMIN", "80010112345678");
		assertTrue(refused.isConnect());
		assertFalse(refused.isSuccess());
		assertTrue(refused.getMessage(), refused.getMessage().contains("[JUMIN]"));

		ResultVO2 odd = call("SIDO.ODD", "VALUE", "1");
		assertTrue(odd.isConnect());
		assertFalse(odd.isOk());
		assertTrue(odd.getMessage(), odd.getMessage().contains("인식할 수 없습니다"));
	}

	@Test
	public void aByteArrayInputReachesTheService() throws Exception {
		// The server decodes every input's bytes as UTF-8, so the test expects the byte array to
		// arrive as the same JUMIN text.
		ResultVO2 result = call("SIDO.PERSON", "JUMIN", "9002022345678".getBytes(StandardCharsets.UTF_8));
		assertEquals("이영희", result.get("NAME"));
	}

	@Test
	public void errorsEndAsXException() {
		// Unlike the length failure above, a missing SIGUNGU and an unregistered service are
		// expected to end as XException, each message naming the field or service.
		String[][] cases = {
			{"SIDO.LAND", "JIMOK", "대", "[SIGUNGU]"},
			{"NO.SUCH", "X", "1", "[NO.SUCH]"},
		};
		for (String[] c : cases) {
			try {
				call(c[0], c[1], c[2]);
				fail(c[0]);
			} catch (XException e) {
				assertTrue(e.getMessage(), e.getMessage().contains(c[3]));
			}
		}
		try {
			call("SIDO.PERSON", "JUMIN", new Object());
			fail("an object that can't be serialized");
		} catch (XException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("NotSerializableException"));
		}
	}

	@Test
	public void aStoppedHostIsNotConnected() throws Exception {
		// waitFor makes sure the port is closed before the call, which is then expected to return
		// a result with isConnect false instead of throwing.
		server.destroy();
		server.waitFor();
		try {
			ResultVO2 result = call("SIDO.PERSON", "JUMIN", "8001011234567");
			assertFalse(result.isConnect());
		} finally {
			start();
		}
	}
}
