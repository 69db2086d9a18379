/*
 * Calls the inherited init and then shows the singleton window titled for the 730-4 notice.
 */
package zallavo.IDTE.applet;

public class AControlliCSO2010 extends AControlli2010 {

    private static final long serialVersionUID = -7409224295587762100L;

    public AControlliCSO2010() {
        super();
        setTitle("Comunicazione Mod.730-4 ver. 1.0.0");
    }

    public static AControlli2010 getAControlliCSO2010() {
        // Creates the window only if no AControlli2010 subclass has set self yet.
        if (self == null)
            self = new AControlliCSO2010();
        return self;
    }

    public static void main(String[] args) {
        init();
        getAControlliCSO2010().setVisible(true);
    }

}
