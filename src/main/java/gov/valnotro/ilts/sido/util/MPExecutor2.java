/*
 * Works with a remote service through Client in three steps. generateMetaData requests a service's
 * attribute list and turns it into an ExcelInfo header plus sender and receiver field lists.
 * checkParameter verifies that every PK sender field has a value in a ParamVO.
 * generateMasterParameter copies ParamVO values onto a Client as inputs, keyed by each sender
 * field's English name.
 */
package gov.valnotro.ilts.sido.util;

import com.daltero.client.Client;
import com.daltero.utils.bytes.Bytes;

import gov.valnotro.ilts.com.XException;
import gov.valnotro.ilts.com.configure.Configure;
import gov.valnotro.ilts.com.info.Body;
import gov.valnotro.ilts.com.info.ExcelInfo;
import gov.valnotro.ilts.com.info.Header;
import gov.valnotro.ilts.com.transport.request.ParamVO;
import gov.valnotro.ilts.com.util.BooleanGenerator;
import gov.valnotro.ilts.com.util.NumberGenerator;

import java.util.ArrayList;

/**
 * 
 * MP에 접속하거나 MP정보를 가져오는 (Meta Infomation) 등 여러가지 유틸기능을 제공한다.
 */
public class MPExecutor2{
	
	/**
	 * 
	 * MP에서 메타정보를 가져온다.
	 */
	public static ExcelInfo generateMetaData(String serviceName, Configure configure) throws XException{
		ExcelInfo excelInfo = null;
		Header        header    = null;
		Body          body      = null;
		Client        client    = null;
		
		try{
			// Metadata comes from its own remote service, separate from the one later called for
			// data. The client IP and credentials from Configure are sent along with the request.
			client = new Client(configure.getHostIP(), configure.getHostPort());
			client.getConnection("ILTS.SERVICEATTR");
			client.setInput("servicename" , serviceName);
			client.setInput("IP" , configure.getClientIP());
			client.setInput("USER" , configure.getUserName());
			client.setInput("PASS" , configure.getPasswd());
			client.Request();

			excelInfo = new ExcelInfo();
			if(client.getCondition()){
				header = excelInfo.getHeader();
				int inRowCnt = client.getMaxRow("list1");
				// Every row of list1 overwrites the same header, so only the last row's values
				// remain when several rows come back.
				for(int i=0; i<inRowCnt; i++){
					header.setMessageID(client.getString("list1", i, 0));
					header.setMessageName(client.getString("list1", i, 1));
					header.setSystemName(client.getString("list1", i, 2));
					header.setSubSystemName(client.getString("list1", i, 3));
					header.setServiceID(client.getString("list1", i, 4));
					header.setOrgFrom(client.getString("list1", i, 5));
					header.setOrgTo(client.getString("list1", i, 6));
					header.setSourceName(client.getString("list1", i, 7));
					header.setDestinationName(client.getString("list1", i, 8));
					header.setCommMethod(client.getString("list1", i, 9));
					header.setCommTerm(client.getString("list1", i, 10));
					header.setReturnType(client.getString("list1", i, 11));
					header.setReserved01(client.getString("list1", i, 12));
					header.setReserved02(client.getString("list1", i, 13));
					header.setMessageDescription(client.getString("list1", i, 14));
					header.setTableName(client.getString("list1", i, 15));
					header.setWriter(client.getString("list1", i, 16));
					header.setWrittenDate(client.getString("list1", i, 17));
				}
				int outRowCnt = client.getMaxRow("list2");

				for(int i=0; i<outRowCnt; i++){
					body = new Body();
					// Columns 1 and 2 must be integers, since parseInt without a default throws
					// XException, which the outer catch then rewraps.
					body.setType(NumberGenerator.parseInt(client.getString("list2", i, 1)));
					body.setIndexNo(NumberGenerator.parseInt(client.getString("list2", i, 2)));
					body.setFieldKorName(client.getString("list2", i, 3));
					body.setFieldEngName(client.getString("list2", i, 4));
					body.setDataType(client.getString("list2", i, 5));
					body.setSize(client.getString("list2", i, 6));
					// PK is true only when column 7 equals Y in either case; null or any other
					// text gives false.
					body.setPK(BooleanGenerator.generateBooleanIgnoreCase("Y", client.getString("list2", i, 7)));
					body.setRemark(client.getString("list2", i, 8));
					// Type 1 marks a sender field and type 2 a receiver field; any other type
					// aborts the whole load.
					if(body.getType()==1)
						excelInfo.getSenderRepository().add(body);
					else if(body.getType()==2)
						excelInfo.getReceiverRepository().add(body);
					else
						throw new XException(new StringBuffer("[").append(serviceName).append("]에 설정된 타입[").append(body.getFieldEngName()).append(":").append(body.getType()).append("]의 설정이 잘못되어  있습니다.").toString());
				}
				// A header whose return type stays null is treated as a failed metadata fetch.
				if(header.getReturnType()==null)
					throw new XException(new StringBuffer("[").append(serviceName).append("] 기본정보 수신시 에러가 발생했습니다.").toString());
			}else
				throw new XException(client.getMessage());
		}catch(Exception e){
			e.printStackTrace();
			// Every failure, including the XExceptions thrown above, is printed and rewrapped, so
			// callers see an XException with the original exception as its cause.
			throw new XException(e.getMessage(), e);
		}
		return excelInfo;
	}

	/**
	 * 필수(PK) 입력값이 ParamVO에 없으면 예외를 던진다.
	 * @throws XException
	 */
	public static void checkParameter(ExcelInfo excelInfo, ParamVO paramVO) throws XException{
		Body          body            = null;
		ArrayList     repository      = null;
		Object        parameter       = null;
		if(excelInfo==null)
			throw new XException("연계 정보가 NULL로 설정되어 있습니다.");
		repository = excelInfo.getSenderRepository();
		for(int i=0; i<repository.size(); i++){
			body      = (Body)repository.get(i);
			// Only sender fields are checked, and a non-PK field may be absent. A value put as
			// null is never stored in ParamVO, so it counts as missing here.
			parameter = paramVO.getObject(body.getFieldEngName());
			if(body.isPK()&&parameter==null)
				throw new XException(new StringBuffer("[").append(body.getFieldEngName()).append("]의 값이 선언되어 있지 않습니다.").toString());
		}
	}
	
	/**
	 * Client 객체의 기본입력값을 설정해준다.
	 */
	public static void generateMasterParameter(ExcelInfo excelInfo, Client client, ParamVO paramVO) throws XException{
		Body          body            = null;
		ArrayList     repository      = null;
		Object        parameter       = null;
		String        key             = null;
		// There is no null check for excelInfo here, so ParamVOExecutor2 runs checkParameter
		// first.
		repository = excelInfo.getSenderRepository();
		for(int i=0; i<repository.size(); i++){
			body      = (Body)repository.get(i);
			key       = body.getFieldEngName();
            parameter = paramVO.getObject(key);
            // Fields with no value in paramVO are skipped, and no input is set for them.
            if(parameter!=null){
                // Strings and byte arrays are passed as they are. Any other object is converted
                // with Bytes.getObjectToByte, and the key is passed twice.
                if(parameter instanceof String)
                    client.setInput(key, paramVO.get(key));
                else if(parameter instanceof byte[])
                	client.setInput(key, key, (byte[])parameter);
                else if(parameter instanceof Object)
                    client.setInput(key, key, Bytes.getObjectToByte(parameter));
            }
		}
	}
}
