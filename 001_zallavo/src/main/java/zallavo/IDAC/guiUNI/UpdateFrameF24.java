/*
 * Standalone window, started by main with year, URL and install directory, that runs an update
 * through a class loaded by name and driven by reflection. Pressing Ok builds an instance from the
 * three strings and starts two threads. One thread invokes go(), then updates the message and
 * buttons once go ends. The other repeatedly reads getPerc and getCount to fill the progress bar
 * and the two labels. The volatile flag inCorso links the two threads: it is set before they start
 * and cleared in the finally block of the go thread, which stops the polling loop.
 */
package zallavo.IDAC.guiUNI;

import com.sun.java.swing.plaf.windows.WindowsButtonUI;
import com.sun.java.swing.plaf.windows.WindowsLabelUI;
import com.sun.java.swing.plaf.windows.WindowsProgressBarUI;

import zallavo.IDAC.struct.MainWinWrapper;
import zallavo.IDAC.swingset.LabelComponent;
import zallavo.IDTE.generale2010.Util;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/*
 * Finestra di aggiornamento del plug-in F24, include main().
 */

public class UpdateFrameF24 extends javax.swing.JFrame {

  // OPERATING SYSTEM PROPERTIES
  
  public static final boolean isMac = System.getProperty("os.name").equals("Mac OS X");
  
  private static final long serialVersionUID = -3746336456415455032L;
  private String aggURL;
  private String anno;
  private javax.swing.JButton Annulla = null;
  private JLabel byteDownload = null;
  private LabelComponent descMess = null;
  private javax.swing.JButton installare = null;
  /**
   * This default is kept only by the no-argument constructor; the three-argument constructor
   * overwrites it.
   */
  private String installDir = "c:\\prova";
  private javax.swing.JPanel jContentPane = null;
  private javax.swing.JProgressBar jProgressBar = null;
  private JLabel percentuale = null;
  /**
   * Created lazily by their getters and shared by every component of the same kind.
   */
  private WindowsButtonUI windowsButtonUI = null;
  private WindowsLabelUI windowsLabelUI = null;
  private WindowsProgressBarUI windowsProgressBarUI = null;
  // classe AutoUpgrade caricata via reflection e relativa istanza
  Class<?> c = null;
  /**
   * cos is filled when Ok is pressed, from the constructor taking three Strings; istanza holds the
   * object it builds.
   */
  Constructor cos = null;
  Object istanza = null;
  // vero dall'Ok finche' go non termina, bene o male: il thread di avanzamento si ferma con esso
  private volatile boolean inCorso = false;


  /**
   * Builds the window only; c and the three string fields stay at their initial values.
   */
  public UpdateFrameF24(){
 	    super();
 	    initialize();
 	  }	  
  
  public UpdateFrameF24(String _anno, String _aggURL, String _installDir) {
	  try {
		// A load failure is only printed, leaving c null.
		c = Class.forName("talvalix.BQJBP900.utility.AutoUpgrade");
	} catch (ClassNotFoundException e1) {
		e1.printStackTrace();
	}
	  
    // initialize runs before the fields are assigned; they are read only when Ok is pressed.
    initialize();
    anno= _anno;
    aggURL = _aggURL;
    installDir = _installDir;
  }  
  
  
  public static void  main(String[] args){
	  
	  // args needs at least three entries (year, URL, directory); fewer throws
	  // ArrayIndexOutOfBoundsException before any window appears.
	  UpdateFrameF24 uf = new UpdateFrameF24(args[0],args[1],args[2]);
	  uf.setVisible(true);
	  
	  
  }

/**
 * The thresholds are strictly greater-than: 1024 gives "1024 byte", while 1536 gives
 * 1536/1024.=1.5, passed with 2 to Util.arrotondaDecimali and shown as Kbyte.
 */
private String byteFormat(int count) {
  String out="";
  if (count>1048576) {
    out= Util.arrotondaDecimali(count/1048576.,2) +" Mbyte" ;
  } else 
    if (count>1024) {
      out= Util.arrotondaDecimali(count/1024.,2) +" Kbyte" ;
    } else {
      out= count +" byte" ;
    }
  return out;
}

/** This method initializes Annulla */
private javax.swing.JButton getAnnulla() {
  if (Annulla == null) {
    Annulla = new javax.swing.JButton();
    Annulla.setBounds(new java.awt.Rectangle(360,270,80,29));
    Annulla.setUI(getWindowsButtonUI());
    Annulla.setText("Annulla");
    Annulla.addActionListener(new java.awt.event.ActionListener() { 
      @Override
	public void actionPerformed(java.awt.event.ActionEvent e) {    
        // Ends the whole JVM, also when the button reads "Chiudi" after an update.
        System.exit(0);
        System.out.println("actionPerformed()");
      }
    });
  }
  return Annulla;
}

/** This method initializes Installare */
private javax.swing.JButton getInstallare() {
  if (installare == null) {
    installare = new javax.swing.JButton();
    installare.setBounds(new java.awt.Rectangle(150,270,90,31));
    installare.setUI(getWindowsButtonUI());
    installare.setText("Ok");
    installare.addActionListener(new java.awt.event.ActionListener() {
      @Override
	public void actionPerformed(java.awt.event.ActionEvent e) {
        System.out.println("actionPerformed()");
        try {
			// Looks up the public constructor of the loaded class that takes three Strings.
			cos = c.getConstructor(String.class,String.class,String.class);

        } catch (SecurityException e1) {
			e1.printStackTrace();
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
		} 
       
		// Arguments go in the order year, URL, install directory; any failure is printed and
		// istanza keeps its previous value.
		try {
			//inizializza un oggetto di tipo AutoUpgrade
			istanza = cos.newInstance(anno,aggURL,installDir);
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
		} catch (InstantiationException e1) {
			e1.printStackTrace();
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
		} 

		//Thread di aggiornamento del progressbar delle componenti grafiche
        inCorso = true;
        new Thread(){

        	public void run(){
        		
        		//recupero dei metodi di avanzamento via reflection
                Method percMethod=null;
                Method countMethod=null;
                
				try {
					// Both methods take no arguments, and their results are cast to Integer below.
					percMethod = c.getMethod("getPerc");
					countMethod = c.getMethod("getCount");
					
	                
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
          	
        		  try {
        			boolean ultimo = false;
        			while(!ultimo){
        				// ultimo is computed before the labels are refreshed, so the last pass
        				// still shows the final values: at 100 the labels read "100%" once more
        				// and the loop then exits.
        				ultimo = !inCorso || ((Integer) percMethod.invoke(istanza)).intValue()>=100;
                		percentuale.setText(((Integer) percMethod.invoke(istanza)).intValue()+"%");
                		jProgressBar.setString(((Integer) percMethod.invoke(istanza)).intValue()+"%");
                		jProgressBar.setValue( (Integer) percMethod.invoke(istanza));
                		// The downloaded byte count goes through byteFormat, so 2048 appears as a
                		// Kbyte value.
                		byteDownload.setText(byteFormat( (Integer) countMethod.invoke(istanza)));        		
                	}
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
        	}
        }.start(); 
        
        new Thread(){
        	
        	public void run(){
        		// Both buttons stay disabled while go runs; Annulla is relabelled "Chiudi" and
        		// re-enabled whether go succeeds or fails.
        		Annulla.setText("Chiudi");
        		Annulla.setEnabled(false);
        		installare.setEnabled(false);
        		
        		try{
        		
                    Method goMethod = null;
					// go takes no arguments and blocks this thread until the update finishes.
					goMethod = c.getMethod("go");
				
				goMethod.invoke(istanza);
        		// Reached only if go returns normally; this is the restart notice.
        		descMess.setText("L'applicazione ha appena scaricato un aggiornamento importante " +
        				"relativo al plug-in F24 da Unico e deve essere riavviata affinché " +
        				"l'aggiornamento venga installato.\n\n" +
        				"Premere 'Chiudi' e riaprire l'applicazione.");
        		Annulla.setEnabled(true);
        		

                }catch(Exception e){ 
	            	// Any exception lands here, including a missing go method or an exception
	            	// thrown by go and wrapped in InvocationTargetException.
	            	Annulla.setEnabled(true);
	            	descMess.setText("L'applicazione non è riuscita a " +
	            			"aggiornare i file.\n\n" +
	            			"Premere 'Chiudi' e riaprire l'applicazione.");
        		  } finally {
        			// Cleared on both outcomes; the polling thread reads it to leave its loop.
        			inCorso = false;
        		  }

        	}
        }.start();        	

      }
    });
  }
  return installare;
}

/** This method initializes jContentPane */
private javax.swing.JPanel getJContentPane() {
  if (jContentPane == null) {
    // Uses the folder of the init file plus "localAppRoot": for /a/b/app.ini it gives
    // /a/b/localAppRoot/. The init file name must contain File.separator, or substring receives -1
    // and throws.
    String dirGif=MainWinWrapper.getInitFileName().substring(0,MainWinWrapper.getInitFileName().lastIndexOf(File.separator)) + File.separator  + "localAppRoot" + File.separator;
    percentuale = new JLabel();
    percentuale.setBounds(new java.awt.Rectangle(250,205,121,16));
    percentuale.setHorizontalAlignment(SwingConstants.CENTER);
    percentuale.setUI(getWindowsLabelUI());
    byteDownload = new JLabel();
    byteDownload.setBounds(new java.awt.Rectangle(30,205,76,16));
    byteDownload.setUI(getWindowsLabelUI());
        
	   //logo
	   ImageIcon icon= new ImageIcon(dirGif + "down.gif", "Download");
	   JLabel iconLabel = new JLabel(icon, SwingConstants.CENTER);
	   
      descMess = new LabelComponent("La seguente funzione permette l'aggiornamento del plug-in F24 " +
      		"da Unico all'ultima versione disponibile sul sito dell'Agenzia delle Entrate. " +
      		"E' sufficiente avere il collegamento internet attivo e premere 'OK'.\n" +
      		"L'applicazione provvederà automaticamente a scaricare l'aggiornamento e ad installarlo.",6, 'L');
      descMess.setFont(new java.awt.Font(null, Font.PLAIN, 14));
      descMess.setBounds(new java.awt.Rectangle(30,80,570,80));
	   iconLabel.setBounds(new java.awt.Rectangle(30,30,570,32));
    
    jContentPane = new javax.swing.JPanel();
    // Null layout, so every component relies on the bounds set above or in its getter.
    jContentPane.setLayout(null);
    // These getters create the progress bar and both buttons, so the first call to this method
    // builds the whole window.
    jContentPane.add(getJProgressBar(), null);
    jContentPane.add(iconLabel, null);
    jContentPane.add(descMess, null);
    jContentPane.add(byteDownload, null);
    jContentPane.add(percentuale, null);
    jContentPane.add(getInstallare(), null);
    jContentPane.add(getAnnulla(), null);
  }
  return jContentPane;
}

/** This method initializes jProgressBar */
private javax.swing.JProgressBar getJProgressBar() {
  if (jProgressBar == null) {
    jProgressBar = new javax.swing.JProgressBar();
    jProgressBar.setBounds(new java.awt.Rectangle(30,225,570,25));
    // The JProgressBar default range is 0 to 100, which matches the percentage passed to setValue.
    jProgressBar.setUI(getWindowsProgressBarUI());
  }
  return jProgressBar;
}

private WindowsButtonUI getWindowsButtonUI() {
  if (windowsButtonUI == null) {
    windowsButtonUI = new WindowsButtonUI();
  }
  return windowsButtonUI;
}

private WindowsLabelUI getWindowsLabelUI() {
  if (windowsLabelUI == null) {
    windowsLabelUI = new WindowsLabelUI();
  }
  return windowsLabelUI;
}

private WindowsProgressBarUI getWindowsProgressBarUI() {
  if (windowsProgressBarUI == null) {
    windowsProgressBarUI = new WindowsProgressBarUI();
  }
   
  return windowsProgressBarUI;
}

/**
 * This method initializes this
 *
 */
private void initialize() {   
  System.out.println("Operative System: " +System.getProperty("os.name"));
    // The custom look and feel is tried only when not on Mac; failures are printed and the current
    // one stays, while the Windows UI delegates are still set on individual components.
    if (!isMac) {
      try {
        
             
        UIManager.setLookAndFeel("org.fife.plaf.VisualStudio2005.VisualStudio2005LookAndFeel");
      } catch (ClassNotFoundException ex) {
        ex.printStackTrace();
      }      catch (InstantiationException ex) {
        ex.printStackTrace();
      }      catch (IllegalAccessException ex) {
        ex.printStackTrace();
      }      catch (UnsupportedLookAndFeelException ex) {
        ex.printStackTrace();
      }
    }

  this.setSize(640,350);
  // Closing from the title bar only disposes the window, unlike Annulla, which ends the JVM.
  this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.setContentPane(getJContentPane());
  this.setTitle("Aggiorna Software");
  Dimension scrSize=Toolkit.getDefaultToolkit().getScreenSize();
  // Centres the 640x350 window: on a 1920x1080 screen it is placed at (640, 365).
  this.setLocation( (scrSize.width -640) /2, (scrSize.height -350) /2);
}
}
