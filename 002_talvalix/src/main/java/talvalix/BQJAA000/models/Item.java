package talvalix.BQJAA000.models;

/**
 * Elemento di combo: testo visualizzato e valore nascosto.
 */
public class Item {
	private final String text;
	private final Object hide;
	public Item(String text, Object hide) {this.text = text; this.hide = hide;}
	public String getItemText() {return text;}
	public Object getItemHide() {return hide;}
	public String toString() {return text;}
}
