package zallavo.IDTE.liquidatori2010;

/** Come SommaColonne, ma la colonna totale e' la maggiore fra le colonne da colonnaDa a colonnaA. */
public class MaggioreSommaColonne extends SommaColonne {
	public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int riga, int colonnaTotale, int rc) {
		super(doc, quadro, riga, colonnaTotale, rc);
	}

	public MaggioreSommaColonne(ContenutoDocumento doc, String quadro, int riga, int colonnaTotale, int colonnaDa,
			int colonnaA, int rc) {
		super(doc, quadro, riga, colonnaTotale, colonnaDa, colonnaA, rc);
	}

	protected double calcola() {
		double maggiore = D(codice(colonnaDa));
		for (int c = colonnaDa + 1; c <= colonnaA; c++)
			maggiore = Math.max(maggiore, D(codice(c)));
		return maggiore;
	}
}
