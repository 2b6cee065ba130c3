/*
 * Plain serializable holder for the MP connection settings, filled and read through setters and
 * getters with no checks; a field never set reads as null for the strings and 0 for the ports.
 */
package gov.valnotro.ilts.com.configure;

import java.io.Serializable;

/**
 * conf/ILTS.conf의 MP 접속 설정정보를 저장하는 Info클래스
 */
public class Configure implements Serializable
{
    private String hostIP           = null; //MP 호스트 IP
    private int hostPort            = 0;    //MP 호스트 Port
    private int poolHostPort        = 0;    //Pool 호스트 Port
    private String clientIP         = null; //클라이언트 IP
    private String userName         = null; //사용자명
    private String passwd           = null; //비밀번호

    public String getHostIP() { return hostIP; }
    public void setHostIP(String hostIP) { this.hostIP = hostIP; }

    public int getHostPort() { return hostPort; }
    public void setHostPort(int hostPort) { this.hostPort = hostPort; }

    public void setPoolHostPort(int poolHostPort) { this.poolHostPort = poolHostPort; }

    public String getClientIP() { return clientIP; }
    public void setClientIP(String clientIP) { this.clientIP = clientIP; }

    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }

    public String getPasswd() { return passwd; }
    public void setPasswd(String passwd) { this.passwd = passwd; }
}
