/*
 * Example of a calling program: builds a ParamVO from the arguments and calls the linkage module.
 * Run from the repo root (conf/ILTS.conf is read from there), with the MP stand-in started:
 *   java -cp target/classes example/ServiceCall.java SERVICE [name=value ...]
 */
import gov.valnotro.ilts.com.XException;
import gov.valnotro.ilts.com.transport.request.ParamVO;
import gov.valnotro.ilts.sido.ConnectionManager2;
import gov.valnotro.ilts.sido.transport.response.ResultVO2;

public class ServiceCall {
	public static void main(String[] args) {
		ParamVO paramVO = new ParamVO();
		paramVO.setServiceName(args[0]);
		for (int i = 1; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			paramVO.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		try {
			ResultVO2 result = (ResultVO2)ConnectionManager2.execute(args[0], paramVO);
			System.out.println(result);
			System.out.println("isConnect : " + result.isConnect() + ", isOk : " + result.isOk());
		} catch (XException e) {
			System.out.println("XException : " + e.getMessage());
		}
	}
}
