/*
 * Runs one data call for a service, using metadata that is already loaded. It checks required
 * inputs, connects to the host, copies ParamVO values onto the client, then sends the request and
 * turns the reply into a ResultVO2. Any failure along the way is printed and rethrown as an
 * XException whose message carries a fixed prefix.
 */
package gov.valnotro.ilts.sido.util;

import com.daltero.client.Client;

import gov.valnotro.ilts.com.XException;
import gov.valnotro.ilts.com.configure.Configure;
import gov.valnotro.ilts.com.info.Body;
import gov.valnotro.ilts.com.info.ExcelInfo;
import gov.valnotro.ilts.com.transport.request.ParamVO;
import gov.valnotro.ilts.sido.transport.response.ResultVO2;

import java.util.ArrayList;
import java.util.HashMap;

public class ParamVOExecutor2 extends MPExecutor2{
	
	/**
	 * ParamVO에 접근해서 연계모듈을 작동시켜준다. 
	 * @throws XException
	 */
	public static Object execute(String serviceName, ExcelInfo excelInfo, Configure configure, ParamVO paramVO) throws XException{
		Object object  = null;
		Client client = null;
		try{
			// Checking first means a missing PK value fails before any connection is opened.
			checkParameter(excelInfo, paramVO);  
			client = new Client(configure.getHostIP(), configure.getHostPort());
			client.getConnection(serviceName);
			generateMasterParameter(excelInfo, client, paramVO);
			object = executeDefaultService(configure, excelInfo, client, paramVO);
		}catch(Exception e){
			e.printStackTrace();
			throw new XException(new StringBuffer("[실행실패]").append(e.getMessage()).toString(), e);
		}
		return object;
	}

	
	/**
	 * 서비스를 요청하고 ReturnType에 따라 결과를 ResultVO2에 담아 돌려준다.
	 * @throws Exception
	 */
	public static Object executeDefaultService(Configure configure, ExcelInfo excelInfo, Client client, ParamVO paramVO) throws Exception{
		Object  object = null;

			client.Request();

			ResultVO2 resultVO = new ResultVO2();
			// Reaching this line means Request returned, so isConnect is true even when the
			// service reports failure below.
			resultVO.setConnect(true);
			if(client.getCondition()){
				resultVO.setIsSuccess(true);
				String resultStr = client.getString("result", 0, 0).trim();
				// isOk is true only when the first "result" cell, trimmed, is exactly "true".
				if(resultStr.equals("true"))
					resultVO.setOk(true);
				else
					resultVO.setOk(false);

				int rowcnt = client.getMaxRow("list");
				int colcnt = client.getMaxCol("list");
				// For S, only row 0 of list is read, and column i is named after receiver field i.
				// The receiver list therefore needs at least colcnt entries; for example, three
				// columns map to the first three receiver fields.
				if("S".equals(excelInfo.getHeader().getReturnType())){
					Body body = null;
					for(int i=0;i<colcnt;i++){
						body = (Body)excelInfo.getReceiverRepository().get(i);
						resultVO.put(body.getFieldEngName(), client.getString("list", 0, i));
					}
					object = resultVO;
				}else if("M".equals(excelInfo.getHeader().getReturnType())){
					ArrayList rowList = null;
					HashMap row     = null;
					Body        body    = null;
					rowList = new ArrayList();
					for(int i=0; i<rowcnt; i++){
						row = new HashMap();
						for(int j=0;j<colcnt;j++){
							body = (Body)excelInfo.getReceiverRepository().get(j);
							row.put(body.getFieldEngName(), client.getString("list", i, j));
						}
						rowList.add(row);
					}
					resultVO.put("RESULT", rowList);
					object = resultVO;
				}else{
					// An unknown return type still leaves isSuccess true, so only isOk and the
					// message signal the problem.
					resultVO.setOk(false);
					resultVO.setMessage(new StringBuffer("[").append(excelInfo.getHeader().getReturnType()).append("]로 설정된 ReturnType정보를 인식할 수 없습니다.").toString());
					object = resultVO;
				}
			}else{
				resultVO.setIsSuccess(false);
				resultVO.setMessage(client.getMessage());
				object = resultVO;
			}

		return object;

	}
	
	
}
