// Stand-in for the SMS gateway, which can't be had: a code "sent" to a mobile is printed on the server's console.
package stubserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Sms {
	private final Map<String, String> codes = new HashMap<>();
	private final Random random = new Random();

	/** Makes a new six-digit code for the mobile and "sends" it. */
	public synchronized void sendCode(String mobile) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(mobile, code);
		System.out.println("SMS to " + mobile + ": 验证码 " + code);
	}

	/** The last code sent to the mobile, or null. */
	public synchronized String lastCode(String mobile) {
		return codes.get(mobile);
	}

	/** Whether the code is the last one sent to the mobile. */
	public synchronized boolean check(String mobile, String code) {
		return code != null && code.equals(codes.get(mobile));
	}
}
