// Stand-in backend: the account endpoints (login, sign-in through QQ/Weibo, registering by e-mail or mobile).
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

import java.util.UUID;

class Accounts {
	private final Store store;
	private final Sms sms;

	Accounts(StubServer s) {
		store = s.store;
		sms = s.sms;
		s.on("user/login.json", this::login);
		s.on("user/snsregister.json", this::snsLogin);
		s.on("user/register.json", r -> register(r, false));
		s.on("user/verificationmobileClient.json", this::registerCode);
		s.on("user/registermobile.json", r -> register(r, true));
	}

	private Member byAccount(String account) {
		for (Member m : store.members.values()) {
			if (account != null && (account.equals(m.account) || account.equals(m.email) || account.equals(m.mobile))) return m;
		}
		return null;
	}

	/** Logs the member in with a new access id and answers with the user object. */
	private Object loggedIn(Member m) {
		m.accessid = UUID.randomUUID().toString().replace("-", "");
		return ok(m.user());
	}

	private Object login(Request r) {
		Member m = byAccount(r.get("account"));
		if (m == null) return fail("1006", "账号不存在");
		if (!m.password.equalsIgnoreCase(r.get("password", ""))) return fail("1006", "密码错误");
		return loggedIn(m);
	}

	/** The token id of the sign-in stand-in is "<platform>_<account id>"; the member bound to it is made the first time. */
	private Object snsLogin(Request r) {
		String id = r.get("id", ""), token = r.get("oauthtoken", "");
		int colon = id.indexOf('_');
		if (colon <= 0 || token.isEmpty()) return fail("1008", "授权失败");
		String platform = id.substring(0, colon), uid = id.substring(colon + 1);
		for (Member m : store.members.values()) {
			if (platform.equals(m.snstype) && uid.equals(m.snsid)) return loggedIn(m);
		}
		Member m = store.addMember(platform + "_" + uid, UUID.randomUUID().toString(), ("qq".equals(platform) ? "QQ用户" : "微博用户") + uid.substring(0, Math.min(4, uid.length())));
		m.snstype = platform;
		m.snsid = uid;
		return loggedIn(m);
	}

	private Object registerCode(Request r) {
		String mobile = r.get("mobile", "");
		if (!mobile.matches("\\d{11}")) return fail("1009", "手机号码格式不正确");
		if (byAccount(mobile) != null) return fail("1005", "该手机号已被注册");
		// Sms only prints the code on this server's console and sends no text message, unlike a
		// real SMS gateway, so the code for registering by mobile has to be read there.
		sms.sendCode(mobile);
		return ok(null);
	}

	private Object register(Request r, boolean mobile) {
		String account = r.get("account", ""), password = r.get("password", ""), nickname = r.get("nickname", "");
		if (account.isEmpty() || password.isEmpty() || nickname.isEmpty()) return fail("1010", "请填写完整的信息");
		if (!password.equals(r.get("passwordtoo"))) return fail("1010", "两次输入的密码不一致");
		if (byAccount(account) != null) return fail("1005", "该账号已被注册");
		if (mobile && !sms.check(account, r.get("vmcode"))) return fail("1007", "验证码错误");
		Member m = store.addMember(account, password, nickname);
		if (mobile) {
			m.mobile = account;
			m.mobilev = "y";
		} else {
			m.email = account;
		}
		return loggedIn(m);
	}
}
