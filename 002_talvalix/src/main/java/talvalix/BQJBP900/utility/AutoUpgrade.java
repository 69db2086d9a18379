/*
 * Downloads an update archive over HTTP into a temporary zip under the install directory, then
 * extracts its entries there. A separate method, check, does a version test against a text file at
 * the same base URL. Both go and check first set JVM-wide proxy settings and a default
 * Authenticator, then open their connection. During the download go updates a static byte counter
 * and percentage, which getCount and getPerc read back. Extraction stops at any entry whose
 * resolved path falls outside the install directory, and the temporary zip is deleted only when
 * the whole run ends without an exception.
 */
package talvalix.BQJBP900.utility;

import zallavo.IDAC.struct.App;
import zallavo.IDAC.struct.ProxyAuthenticator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 
 * Classe per l'upgrade automatico dell'applicazione 
 *  
 */
public class AutoUpgrade
{
	private String anno;
	/**
	 * Used as a plain prefix: the file name is appended with no separator, so the value must
	 * already end with one, for example a base ending in '/'.
	 */
	private String aggURL;
	private String installDir;
	
	/**
	 * Static, so every instance shares them; go resets both to zero before each download.
	 */
	private static int count = 0;
	private static int perc = 0;
	
	public int getPerc()
	{
		return perc;
	}
	
	public AutoUpgrade(String _anno, String _aggURL, String _installDir)
	{
		anno = _anno;
		aggURL = _aggURL;
		installDir = _installDir;
	}
	
	/**
	 * Leaves installDir null; check never reads it, while go builds all of its paths from it.
	 */
	public AutoUpgrade(String _anno, String _aggURL)
	{
		anno = _anno;
		aggURL = _aggURL;
	}
	
	/**
	 * Expects the year, the base URL and the install directory in that order; fewer than three
	 * arguments throw ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws IOException
	{
		AutoUpgrade upgrade = new AutoUpgrade(args[0],args[1],args[2]);
		upgrade.go();
	}
	
	public void go() throws IOException
	{
		String fileName = new StringBuffer("aggF24daUNI").append(anno).append(".zip").toString();
		// Inizio imposto proxy per la connessione
		setProxyConnection();
		URL u = new URL(new StringBuffer(String.valueOf(aggURL)).append(fileName).toString());
		
		URLConnection uc = u.openConnection();
		
		// Is -1 when the server sends no length, and then perc stays 0 for the whole download.
		int fileLength = uc.getContentLength();
		InputStream is = uc.getInputStream();
		
		String tempFile = new StringBuffer(String.valueOf(installDir)).append(File.separator).append("temp.zip").toString();
		
		OutputStream os = null;
		try
		{
			os = new FileOutputStream(tempFile);
			
			//downloading del file
			byte[] byteBuf = new byte[1024];
			int n;
			count = 0;
			perc = 0;
			
			while ((n = is.read(byteBuf, 0, byteBuf.length)) != - 1)
			{
				os.write(byteBuf, 0, n);
				count += n;
				
				// Float arithmetic keeps count*100 from overflowing an int; for example, 512 of
				// 2048 bytes gives 51200/2048 = 25.
				if (fileLength > 0) perc = Math.round(count * 100.0F / fileLength);
				System.out.println( perc );
			}
			
			os.flush();
		}
		finally
		{
			// The nested finally closes the network stream even if closing the file throws.
			try
			{
				if (os != null) os.close();
			}
			finally
			{
				is.close();
			}
		}
		//fine downloading
		
		//unzip
		byte[] buff = new byte[1024];
		ZipFile zf = new ZipFile(tempFile);
		
		try
		{
			Enumeration entries = zf.entries();
			
			File baseDir = new File(new StringBuffer(String.valueOf(installDir)).append(File.separator).toString());
			
			while (entries.hasMoreElements())
			{
				ZipEntry entry = (ZipEntry)entries.nextElement();
				
				/*
				 * i nomi delle entry dello zip usano '/' come separatore:
				 * vanno convertiti nel separatore del sistema
				 */
				StringBuffer fixed = new StringBuffer(entry.getName());
				for (int i = 0; i < fixed.length(); i++)
				{
					if (fixed.charAt(i) == '/') fixed.setCharAt(i, File.separatorChar);
				}
				
				File file = new File(new StringBuffer(String.valueOf(installDir)).append(File.separator).append(fixed.toString()).toString());
				
				// The first entry that escapes stops the whole extraction; entries already written
				// stay on disk and temp.zip is left in place.
				if (!isInside(baseDir, file))
				{
					zf.close();
					throw new IOException("Entry fuori dalla directory di installazione: " + entry.getName());
				}
				
				// Directory entries only create their folder, and file entries create their parent
				// folder below, so the order of entries in the archive does not matter.
				if (entry.isDirectory())
				{
					// Per tutte le directory devo ricrearle
					file.mkdirs();
					continue;
				}
				else
				{
					// Mi assicuro che esista la directory con l'apposita funzione
					String dir = file.getParent();
					if (dir != null) new File(dir).mkdirs();
				}
				
				// Tolgo il file
				if( file.exists() ) file.delete();
				
				System.out.println("unzipping: " + file);
				
				Date dateZipFile = new Date(entry.getTime());
				Date dateFile = new Date(file.lastModified());
				
				System.out.println(new StringBuffer("zip:").append(dateZipFile.toString()).append("<--->").append(dateFile.toString()).toString());
				
				OutputStream out = null;
				
				if (	( (file != null) && (entry.getTime() >= file.lastModified()) )
					)
				{
					out = new FileOutputStream(file);
					
					InputStream in = null;
					
					try
					{
						in = zf.getInputStream(entry);
						
						int bufLenght = - 1;
						
						while ((bufLenght = in.read(buff, 0, buff.length)) != - 1)
						{
							out.write(buff, 0, bufLenght);
						}
					}
					finally
					{
						try
						{
							if (in != null) in.close();
						}
						finally
						{
							// Closing the output in the inner finally frees the file handle even
							// when closing the entry stream throws.
							out.close();
						}
					}
					
					// Imposto la data di modifica del file
					file.setLastModified(entry.getTime());
				}
			}
		}
		finally
		{
			zf.close();
		}
		
		// Cancella il file zip
		File tf = new File(tempFile);
		tf.delete();
	}
	
	/**
	 * Returns true when the trimmed remote text sorts after Costanti.ApplVERS by String.compareTo,
	 * which compares character by character, so both must keep the same zero-padded width:
	 * "010005" beats "010004".
	 */
	public boolean check() throws IOException
	{
		String fileName = new StringBuffer("verF24daUNI").append(anno).append(".txt").toString();
		// Inizio imposto proxy per la connessione
		setProxyConnection();
		URL u = new URL(new StringBuffer(String.valueOf(aggURL)).append(fileName).toString());
		
		URLConnection connection = u.openConnection();
		connection.connect();
		
		int fileLength = connection.getContentLength();
		InputStream is = connection.getInputStream();
		
		//lettura del file
		byte[] byteBuf = new byte[fileLength > 0 ? fileLength : 1024];
		String ver = "";
		int n;
		
		while ((n = is.read(byteBuf, 0, byteBuf.length)) != - 1)
		{
			ver = ver + new String(byteBuf, 0, n);
			System.out.println(ver);
		}
		
		is.close();
		//fine lettura del file
		
		return (ver.trim().compareTo(Costanti.ApplVERS) > 0);
	}
	
	public int getCount()
	{
		return count;
	}
	
	/**
	 * Compares canonical paths with a trailing separator on both, so the base itself matches and a
	 * sibling such as /opt/app2 does not match the base /opt/app; an entry like ../x resolves
	 * outside and returns false.
	 */
	private static boolean isInside(File base, File file) throws IOException
	{
		String basePath = base.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) basePath = basePath + File.separator;
		String filePath = file.getCanonicalPath() + File.separator;
		return filePath.startsWith(basePath);
	}
	
	/**
	 * Changes process-wide state: the default Authenticator and the http.proxyHost and
	 * http.proxyPort system properties affect every later HTTP connection in the JVM, not only
	 * those made by this class.
	 */
	private void setProxyConnection()
	{
		if (App.proxy)
		{
			Authenticator.setDefault(new ProxyAuthenticator(App.userServer, App.pswServer));
			
			Properties systemProperties = System.getProperties();
			//		Impostazione proxy normale
			systemProperties.setProperty("http.proxyHost", App.proxyServer);
			systemProperties.setProperty("http.proxyPort", App.portServer);
		}
		else
		{
			// Without a proxy, both properties are set to empty strings and an Authenticator with
			// empty credentials replaces whatever an earlier call installed.
			Authenticator.setDefault(new ProxyAuthenticator("", ""));
			
			Properties systemProperties = System.getProperties();
			//		Impostazione proxy normale
			systemProperties.setProperty("http.proxyHost", "");
			systemProperties.setProperty("http.proxyPort", "");
		}
	}
}
