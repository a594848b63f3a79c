// Stand-in backend: one member (account) held in memory by Store.
package stubserver;

public class Member {
	public String memberid, account, password, nickname, accessid, mobile, mobilev, email, faceurl;
}
