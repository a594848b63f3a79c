// Stand-in backend: one member's application to a task, with the times and review of its work once chosen.
package stubserver;

public class Apply {
	public String applyid, memberid, price, cons, applytime, bidtime = "", failtime = "", accepttime = "",
			endtime = "", truetime = "", reviewtime = "", workstar = "", workreview = "";
}
