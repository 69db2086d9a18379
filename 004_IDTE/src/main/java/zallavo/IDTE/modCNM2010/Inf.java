package zallavo.IDTE.modCNM2010;

/**
 * Classe Inf con variabili globali delle classi di liquidazione del modello CNM.
 */
public class Inf {

    // Costanti Modelli CNM //
    
    public static boolean NAZIONALE             = false;
    /**
     * Static mutable globals shared by every user of this class; all flags start false.
     */
    public static boolean MONDIALE              = false;
    public static boolean NAZIONALE_MONDIALE   = false;
    
    public static int ANNO_MODELLO;
    
    public static String DATA_FINE;
    public static String DATA_INIZIO;
    
    // Array aliquote
    public static float[] aliquote = {33, 33, 33, 33, 33
								     ,33, 33, 33, 33, 27.5f
                                       };
    
} // classe Inf
