/*
 * Runs a model checker and then the Visual viewer without the window. Both classes are found by
 * name and their static main methods are called by reflection. main reads the model and the three
 * file paths from the system properties modello, if, dgn and dcm. A comma-separated second
 * argument replaces them, and the checker is called before Visual, which receives the .dgn path.
 */
package zallavo.IDTE.applet;

import java.lang.reflect.Method;
import java.util.StringTokenizer;

public class JwsConsole {

    public static void main(String[] args) {

        JwsConsole self = new JwsConsole();
        // The year suffix forms the class names. For example, modello "730" gives
        // zallavo.IDTE.main.M73010 and zallavo.IDTE.generale2010.Visual.
        String anno = "10";
        String modello = System.getProperty("modello");
        String inputFile = System.getProperty("if");
        String dgnFile = System.getProperty("dgn");
        String dcmFile = System.getProperty("dcm");
        // args[0] is printed but not used; args[1] must hold four comma-separated tokens, or
        // nextToken throws NoSuchElementException.
        if (args.length > 1) {
            System.out.println(args[0]);
            System.out.println(args[1]);
            String input = args[1];
            StringTokenizer st = new StringTokenizer(input,",");
            modello = st.nextToken();
            inputFile = st.nextToken();
            dgnFile = st.nextToken();
            dcmFile = st.nextToken();
        }
        String mainClass = "zallavo.IDTE.main.M" + modello + anno;
        String visualClass = "zallavo.IDTE.generale20" + anno + ".Visual";
        self.invokeClassWithParamArrStr(mainClass, "main", new Object[] { self.paramInput(inputFile,dgnFile,dcmFile)});
        // This runs even if the checker call failed, because invokeClassWithParamArrStr catches
        // every Exception.
        self.invokeClassWithParamArrStr(visualClass, "main", new Object[] { self.paramInput(dgnFile)});
    }

    public void invokeClassWithParamArrStr(String classe,String metodo, Object[] param) {
        try {
            Class<?> mainClass;
            mainClass = Class.forName(classe);
            // Only a public method with a single String[] parameter is found. The receiver passed
            // to invoke is ignored when the method is static.
            Method met = mainClass.getMethod(metodo,new Class[] {String[].class});
            met.invoke(mainClass,param);

        } catch(Exception e) {
            // A missing method or an exception inside it also ends here, with the same message and
            // a stack trace.
            System.out.println("Classe: "+classe+" non trovata. Descrizione non esiste.");
            e.printStackTrace();
        }
    }

    /**
     * Null arguments are kept as null elements, for example when the dcm property is not set.
     */
    public String[] paramInput(String arg1,String arg2,String arg3){
        String[] mioArray = new String[3];
        mioArray[0] = arg1;
        mioArray[1] = arg2;
        mioArray[2] = arg3;
        return mioArray;
    }

    public String[] paramInput(String arg1){
        String[] mioArray = new String[1];
        mioArray[0] = arg1;
        return mioArray;
    }

}
