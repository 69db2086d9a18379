/*
 * Calls the inherited init and then shows the singleton window for the ZFU relief.
 */
package zallavo.IDTE.applet;

public class AControlliZFU2010 extends AControlli2010 {

    private static final long serialVersionUID = -7409224295587762100L;

    public AControlliZFU2010() {
        super();
        setTitle("Agevolazione ZFU  ver. 1.0.0");
    }

    public static AControlli2010 getAControlliZFU2010() {
        // The shared static self means only one AControlli2010 window exists, whichever subclass
        // made it.
        if (self == null)
            self = new AControlliZFU2010();
        return self;
    }

    public static void main(String[] args) {
        init();
        getAControlliZFU2010().setVisible(true);
    }

}
