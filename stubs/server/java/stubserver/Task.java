// Stand-in backend: one published task, its applications and the chosen one, held in memory by Store.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class Task {
	/** memberid = the publisher; status = the publisher's letter of part3 4A (t, y, b, w, c, d, p, k, q). */
	public String taskuuid, taskid, memberid, title, intro, price, dianfu = "0", worktype, city, area, site,
			pcategory, scategory, laty = "", lngx = "", starttime, endtime, pushtime, status = "t", img = "",
			discardtime = "", paytape = "w";
	/** The uploaded taskphoto bytes (img = its absolute stem), or null. */
	public byte[] photo;
	public final List<Apply> applies = new ArrayList<>();
	/** The chosen application (status b on), or null. */
	public Apply bid;
}
