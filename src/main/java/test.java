/*
 * Runs the networking classes on the local machine. A logger is set to print to standard output, a
 * server listens on port 45678, and two clients connect and register this object. The server then
 * broadcasts twice, once before and once after the first client disconnects.
 */
import java.io.IOException;
import java.net.InetAddress;

import brasaVio.log.Logger;
import brasaVio.network.Client;
import brasaVio.network.NetworkListener;
import brasaVio.network.Server;

public class test implements NetworkListener{
	public static void main(String[] args) throws IOException, InterruptedException{
		 new test();
	}
	
	public test() throws IOException, InterruptedException{
		Logger log=new Logger();
		log.setPrintToSystemOut(true);
		Logger.setStaticLogger(log);
		
		Server s=new Server(45678);
		Client c0=new Client(InetAddress.getByName("localhost"), 45678);
		c0.add(this);
		Client c1=new Client(InetAddress.getByName("localhost"), 45678);
		c1.add(this);
		s.sendToAll("hallo");
		c0.disconnect();
		Thread.sleep(100);
		s.sendToAll("2");
		
	}

	@Override
	public void received(long clientID, Object obj) {
		System.out.println(obj);
		
	}

}
