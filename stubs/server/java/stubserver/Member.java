// Stand-in backend: one member (account) held in memory by Store.
package stubserver;

import com.google.gson.JsonObject;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Member {
	public String memberid, account, password, nickname, accessid, mobile, mobilev = "", email, faceurl = "";
	/** The sign-in platform ("qq" or "weibo") and its account id, for members made by sns login; a profile lists each of "qq,weibo". */
	public String snstype = "", snsid = "";
	/** Profile: sex m/g/"", traffictools "1,3", label = comma list of SubCat ids, geo* = etitles (geolandmark = site). */
	public String sex = "", description = "", traffictools = "", label = "", geocity = "", geoarea = "", geolandmark = "",
			regtime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	/** The uploaded face image, or null. */
	public byte[] face;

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
		u.addProperty("sex", sex);
		u.addProperty("description", description);
		u.addProperty("traffictools", traffictools);
		u.addProperty("label", label);
		u.addProperty("geocity", geocity);
		u.addProperty("geoarea", geoarea);
		u.addProperty("geolandmark", geolandmark);
		u.addProperty("regtime", regtime);
		u.addProperty("accessid", accessid);
		return u;
	}
}
