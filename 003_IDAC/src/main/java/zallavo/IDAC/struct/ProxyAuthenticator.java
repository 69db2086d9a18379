package zallavo.IDAC.struct;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

/** Credenziali del server proxy (App.userServer, App.pswServer), date solo al proxy che le chiede. */
public class ProxyAuthenticator extends Authenticator {
	private String user, psw;

	public ProxyAuthenticator(String user, String psw) {
		this.user = user;
		this.psw = psw;
	}

	protected PasswordAuthentication getPasswordAuthentication() {
		return getRequestorType() == RequestorType.PROXY && user.length() > 0 ? new PasswordAuthentication(user, psw.toCharArray()) : null;
	}
}
