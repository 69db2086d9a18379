/*
 * Calls the inherited init, shows the singleton INTRA window, and overrides getNomeNoteVer to
 * return "NoteDiVersioneTXX".
 */
package zallavo.IDTE.applet;

public class AControlliTXX2010 extends AControlli2010 {

    private static final long serialVersionUID = -7409224295587762100L;

    public AControlliTXX2010() {
        super();
        setTitle("Modello INTRA ver. 1.0.0");
    }

    public static AControlli2010 getAControlliTXX2010() {
        // A window created earlier through any sibling getter is returned unchanged.
        if (self == null)
            self = new AControlliTXX2010();
        return self;
    }

    public static void main(String[] args) {
        init();
        getAControlliTXX2010().setVisible(true);
    }

    @Override
    protected String getNomeNoteVer () {
        return "NoteDiVersioneTXX";
    }

}
