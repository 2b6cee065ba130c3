package gov.valnotro.ilts.sido;

import gov.valnotro.ilts.com.XException;
import gov.valnotro.ilts.com.configure.Configure;
import gov.valnotro.ilts.com.info.ExcelInfo;
import gov.valnotro.ilts.com.transport.request.ParamVO;
import gov.valnotro.ilts.sido.reader.ConfigureReader2;
import gov.valnotro.ilts.sido.transport.response.ResultVO2;
import gov.valnotro.ilts.sido.util.MPExecutor2;
import gov.valnotro.ilts.sido.util.ParamVOExecutor2;

import java.net.ConnectException;
import java.util.HashMap;

/**
 *     전체 시스템의 연계모듈엔진 입구   
 */

public class ConnectionManager2{
	
	private static volatile ConnectionManager2 instance  = null;
	private static Configure          configure = null;
	private        HashMap            repository = null;
	private long  serviceTime = 0;
	
	/**
	 * 해당 클래스의 인스턴스를 리턴해 준다.
	 */
	public static synchronized ConnectionManager2 getInstance(){
		// The instance is set only once the configuration has loaded; after a failure, which is
		// printed, null is returned and the next call loads it again.
		if(instance==null){
			ConfigureReader2 configureReader = new ConfigureReader2();
			try{
				configure = configureReader.load();
				instance = new ConnectionManager2();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return instance;
	}
	
	/**
	 * 연계모듈을 호출할때 이메소드를 호출해 주면 된다.  
	 */
	public static Object execute(String serviceName, ParamVO paramVO) throws XException{
		if(instance==null)
			instance = getInstance();

		Object object = null;
		try{
			// Checked before any cache or remote work, so a null name never reaches the cache.
			if(serviceName==null)
				throw new XException("서비스명이 설정되어 있지 않습니다.");
			object = instance.generate(serviceName, paramVO);
		}catch(XException e){
			throw e;
		}catch(Exception e){
			e.printStackTrace();
			// Any other exception is wrapped, so callers only ever see XException.
			throw new XException(e.toString(), e);
		}
		return object;
	}
	
	private Object generate(String serviceName, ParamVO paramVO) throws Exception{
		Object    object    = null;
		ExcelInfo excelInfo = null;
		long currentTime = 0;;
		try{
			// The cache is shared by every caller, so it is read and changed by one thread at a time.
			synchronized(this){
				if(this.repository==null)
					this.repository = new HashMap();
  
				/*
				 * 캐쉬에 담겨 있는 내용을 18초마다 한번씩 비운다. 
				 */
				currentTime = System.currentTimeMillis();   
				// The whole cache is dropped at once, not per entry, once more than 18000 ms have
				// passed since the last clear. The first call always clears because serviceTime starts
				// at 0.
				if((currentTime-this.serviceTime)>18000L){
					this.serviceTime = currentTime;
					this.repository.clear();
				}	
			
				/*
				 * 해당 서비스에 대한 메타정보가 아직 캐시에 없다면 새로로딩하고 만약 존재한다면
				 * 캐시된 정보를 사용한다.  
				 */
				if(!this.repository.containsKey(serviceName)){
					excelInfo = MPExecutor2.generateMetaData(serviceName, this.configure);
					this.repository.put(serviceName, excelInfo);
				}else
					excelInfo = (ExcelInfo)this.repository.get(serviceName);
			}
			object = ParamVOExecutor2.execute(serviceName, excelInfo, this.configure, paramVO);
		}catch(XException xe){
			// Cached metadata for the service is removed on any failure, so the next call reloads
			// it.
			synchronized(this){ this.repository.remove(serviceName); }
			Throwable th = xe.getRootCause();
			// Only a ConnectException root cause becomes a result instead of an exception: a
			// ResultVO2 with isConnect false and the cause's message.
			if(th==null||!(th instanceof ConnectException))
				throw xe;
			ResultVO2 resultVO = new ResultVO2();
			resultVO.setConnect(false);
			resultVO.setMessage(th.getMessage());
			object = resultVO;
		}catch(Exception e){
			synchronized(this){ this.repository.remove(serviceName); }
			throw e;
		}
		return object;
	}
	
}
