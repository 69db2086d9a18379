/*
 * Starts the IRAP refund window. main reads param.txt line by line and echoes each line. A line
 * keyed exactly dcm sets pDCM to 1 when its value is "1" and to 0 otherwise. If reading fails,
 * main prints a warning and still opens the singleton window.
 */
package zallavo.IDTE.applet;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;

public class AControlliIRI2010 extends AControlli2010 {

    private static final long serialVersionUID = -7409224295587762100L;

    public AControlliIRI2010() {
        super();
        setTitle("Istanza Rimborso Da IRAP ver. 1.0.0");
    }

    public static AControlli2010 getAControlliIRI2010() {
        // self is static, so this check returns whichever AControlli2010 window already exists,
        // even one built by another subclass's getter.
        if (self == null)
            self = new AControlliIRI2010();
        return self;
    }

    public static void main(String[] args) {
        try{
            FileReader fr = new FileReader("param.txt");
            BufferedReader bf = new BufferedReader(fr);
            String line = bf.readLine();
            while (line != null){
                StringTokenizer st = new StringTokenizer(line,"=");
                if (st.hasMoreTokens() && st.nextToken().equals("dcm")){
                    // With several dcm lines, the last one read decides the flag; for example
                    // "dcm=1" followed by "dcm=0" leaves 0.
                    pDCM = (st.hasMoreTokens() && st.nextToken().equals("1"))?1 : 0;
                }
                System.out.println(line);
                line = bf.readLine();
            }
            bf.close();
        } catch(IOException e){
            System.out.println("Warning! Lettura file parametri");
        }
        getAControlliIRI2010().setVisible(true);
    }

}
