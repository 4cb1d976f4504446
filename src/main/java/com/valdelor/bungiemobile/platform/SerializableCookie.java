/*
 * Makes an HttpCookie, which is not Serializable, storable through Java serialization. The cookie
 * field is transient, so writeObject writes its attributes one by one and readObject rebuilds a
 * new cookie from them. The two methods must read and write the same values in the same order with
 * the same types. Any attribute added to one must be added at the same position in the other, or
 * older streams will fail to read or will read values into the wrong fields.
 */
package com.valdelor.bungiemobile.platform;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.HttpCookie;

public class SerializableCookie implements Serializable {

    private transient HttpCookie m_cookie;

    public SerializableCookie(HttpCookie cookie) {
        m_cookie = cookie;
    }

    public HttpCookie getCookie() {
        return m_cookie;
    }

    /**
     * defaultWriteObject still runs to keep the standard stream layout, even though the only field
     * is transient. Name and value come first because readObject needs them for the HttpCookie
     * constructor.
     */
    private void writeObject(ObjectOutputStream oos) throws IOException {
        oos.defaultWriteObject();
        oos.writeObject(m_cookie.getName());
        oos.writeObject(m_cookie.getValue());
        oos.writeObject(m_cookie.getPath());
        oos.writeObject(m_cookie.getDomain());
        oos.writeInt(m_cookie.getVersion());
        oos.writeLong(m_cookie.getMaxAge());
        oos.writeBoolean(m_cookie.getSecure());
        oos.writeObject(m_cookie.getComment());
        oos.writeObject(m_cookie.getCommentURL());
        oos.writeObject(m_cookie.getPortlist());
    }

    private void readObject(ObjectInputStream ois) throws ClassNotFoundException, IOException {
        ois.defaultReadObject();
        m_cookie = new HttpCookie((String) ois.readObject(), (String) ois.readObject());
        m_cookie.setPath((String) ois.readObject());
        m_cookie.setDomain((String) ois.readObject());
        // Reads an int, a long and then a boolean, matching writeInt, writeLong and writeBoolean
        // in writeObject.
        m_cookie.setVersion(ois.readInt());
        m_cookie.setMaxAge(ois.readLong());
        m_cookie.setSecure(ois.readBoolean());
        m_cookie.setComment((String) ois.readObject());
        m_cookie.setCommentURL((String) ois.readObject());
        m_cookie.setPortlist((String) ois.readObject());
    }
}
