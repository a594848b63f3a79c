// Stand-in backend: one comment on a task.
package stubserver;

public class Comment {
	public String commentid, taskuuid, memberid, intro, time;
}
