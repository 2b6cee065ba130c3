/*
 * Builds a Configure from a properties file under the directory named by the ITLS.DIR system
 * property, which defaults to the current directory. It throws XException when the file does not
 * exist.
 */
package gov.valnotro.ilts.sido.reader;

import gov.valnotro.ilts.com.XException;
import gov.valnotro.ilts.com.configure.Configure;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

public class ConfigureReader2{
	
	/**
	 * conf파일을 읽어서 Configure를 생성한다.
	 */
	public Configure load() throws Exception{
		Configure      configure = null;
		String         dir       = null;
		String         fileName  = null;
		
		dir      = validateDir(System.getProperty("ITLS.DIR", "./"));
		// With ITLS.DIR=/opt/ilts the path becomes /opt/ilts/conf/ILTS.conf, because validateDir
		// adds the trailing slash first.
		fileName = new StringBuffer(dir).append("conf/ILTS.conf").toString();
		Properties prop = null;
		FileInputStream fi = null;
		configure = new Configure();
		File confFile = new File(fileName);
		if(confFile.exists()){
			fi = new FileInputStream(confFile);
			prop = new Properties();
			try{
				prop.load(fi);
			}finally{
				// The stream is closed even when parsing fails.
				fi.close();
			}
			configure.setHostIP(prop.getProperty("hostIP"));
			// A missing hostPort or poolHostPort key makes parseInt throw NumberFormatException,
			// which propagates out of load.
			configure.setHostPort(Integer.parseInt(prop.getProperty("hostPort")));
			configure.setPoolHostPort(Integer.parseInt(prop.getProperty("poolHostPort")));
			configure.setClientIP(prop.getProperty("clientIP"));
			configure.setUserName(prop.getProperty("userName"));
			configure.setPasswd(prop.getProperty("password"));
		}else{
			throw new XException(new StringBuffer("화일이 존재하지 않습니다.[").append(fileName).append("]").toString());
		}
		return configure;
	}

	/**
	 * 입력된 실행경로의 값이 "/" 로 끝나지 않는다면  "/"를 붙혀 준다.
	 */
	private String validateDir(String dir){
		if(!dir.endsWith("/"))
			return new StringBuffer(dir).append("/").toString();
		else
			return dir;
	}
	
}
