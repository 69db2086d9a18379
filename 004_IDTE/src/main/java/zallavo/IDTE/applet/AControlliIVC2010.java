/*
 * Calls the inherited init and then shows the singleton window for the yearly VAT data notice.
 */
package zallavo.IDTE.applet;

public class AControlliIVC2010 extends AControlli2010 {

    private static final long serialVersionUID = -7409224295587762100L;

    public AControlliIVC2010() {
        super();
        setTitle("Comunicazione annuale dati IVA ver. 2.0.0");
    }

    public static AControlli2010 getAControlliIVC2010() {
        // The window is built once; later calls return the same shared instance.
        if (self == null)
            self = new AControlliIVC2010();

        return self;
    }

    public static void main(String[] args) {
        init();
        getAControlliIVC2010().setVisible(true);
    }

}
