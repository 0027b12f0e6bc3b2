package com.quickblox.chat.auth;

import javax.security.auth.callback.CallbackHandler;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.sasl.SASLMechanism;
import org.jivesoftware.smack.sasl.packet.SaslStreamElements;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.XmlStringBuilder;
import org.jivesoftware.smack.util.stringencoder.Base64;

public class PlainFastSaslMechanism extends SASLMechanism {

    private String buildAuthXml(String username, String password, String resource) {
        XmlStringBuilder auth = new XmlStringBuilder();
        String login = Base64.encode("\u0000" + username + "\u0000" + password);
        auth.halfOpenElement("password").rightAngleBracket().append(login).closeElement("password");
        auth.halfOpenElement("resource").rightAngleBracket().append(resource).closeElement("resource");
        return auth.toString();
    }

    @Override
    protected void a(CallbackHandler cbh) throws SmackException {
        throw new UnsupportedOperationException("CallbackHandler not (yet) supported");
    }

    @Override
    protected void c() throws SmackException {
    }

    @Override
    protected byte[] a() throws SmackException {
        return new byte[0];
    }

    protected PlainFastSaslMechanism createInstance() {
        return new PlainFastSaslMechanism();
    }

	@Override
	public void checkIfSuccessfulOrThrow() throws SmackException {
	}

    @Override
    protected void d() throws SmackException {
        String initialText = buildAuthXml(b, d, ((XMPPTCPConnection)a).getResource());
        a.send(new SaslStreamElements.AuthMechanism(getName(), initialText));
    }

    @Override
    public String getName() {
        return "PLAIN_FAST";
    }

    @Override
    public int getPriority() {
        return 400;
    }

    @Override
    protected SASLMechanism newInstance() {
        return createInstance();
    }
}
