// Stand-in backend: one member (account) held in memory by Store.
package stubserver;

import com.google.gson.JsonObject;

public class Member {
	public String memberid, account, password, nickname, accessid, mobile, mobilev = "", email, faceurl = "";
	/** The sign-in platform ("qq" or "weibo") and its account id, for members made by sns login. */
	public String snstype = "", snsid = "";

	/** The user object U that login, register and edit answer with. */
	public JsonObject user() {
		JsonObject u = new JsonObject();
		u.addProperty("memberid", memberid);
		u.addProperty("account", account);
		u.addProperty("email", email == null ? "" : email);
		u.addProperty("mobile", mobile == null ? "" : mobile);
		u.addProperty("mobilev", mobilev);
		u.addProperty("nickname", nickname);
		u.addProperty("faceurl", faceurl);
		u.addProperty("snstype", snstype);
		u.addProperty("snsid", snsid);
		u.addProperty("accessid", accessid);
		return u;
	}
}
