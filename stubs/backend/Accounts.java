// Part of the backend replacement (see Backend.java): users, SMS codes and login tokens, kept in memory.
// The code "sent" by SMS is written to the server's log.
package backend;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Accounts {

    /** A user as the app reads it (network.mode.response.User); other parts keep their data by userId. */
    public static final class User {
        public int userId;
        public String nickName;
        public String pictureUrl = "";
        public int privilege;
        public int gender;
        public String cellphone;
        public int follower;
        public int following;
        public String imSig;
        public String introduce = "";
        /** -1: not set */
        public int age = -1;
        public int stockAge = -1;
        /** an index of the app's level array: 0 新手 */
        public int selfRatingLevel;
        public long sysCreateDate;
        transient String token;
        transient boolean loggedInBefore;
        transient String thirdPartyId;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<Integer, User> users = new ConcurrentHashMap<>();
    private final Map<String, User> tokens = new ConcurrentHashMap<>();
    private int nextId = 10001;

    /** Makes a 6-digit code for the phone and "sends" it: writes it to the log. */
    public String sendCode(String cellphone) {
        if (cellphone == null || !cellphone.matches("1\\d{10}")) {
            throw new Backend.Fail(400, "400", "手机号码不正确");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(cellphone, code);
        Backend.log("SMS code for " + cellphone + ": " + code);
        return code;
    }

    /** The code last sent to the phone (as the log shows it), or null. */
    public String lastCode(String cellphone) {
        return codes.get(cellphone);
    }

    /** Checks the code (once) and logs the phone's user in, creating it on the first login. */
    public synchronized User loginByPhone(String cellphone, String code) {
        if (cellphone == null || code == null || !code.equals(codes.get(cellphone))) {
            throw new Backend.Fail(400, "400", "验证码错误");
        }
        codes.remove(cellphone);
        User user = null;
        for (User u : users.values()) {
            if (cellphone.equals(u.cellphone)) {
                user = u;
            }
        }
        if (user == null) {
            user = create("用户" + cellphone.substring(cellphone.length() - 4));
            user.cellphone = cellphone;
        }
        return login(user);
    }

    /** Logs a third-party account in (platform id + open id), creating it on the first login. */
    public synchronized User loginByThirdParty(String platform, String openId, String nickName) {
        String key = platform + ":" + openId;
        User user = null;
        for (User u : users.values()) {
            if (key.equals(u.thirdPartyId)) {
                user = u;
            }
        }
        if (user == null) {
            user = create(nickName == null || nickName.isEmpty() ? "用户" + nextId : nickName);
            user.thirdPartyId = key;
        }
        return login(user);
    }

    /** The user of the seed data with this nick name (no phone, no login), created once. */
    public synchronized User seeded(String nickName) {
        for (User u : users.values()) {
            if (nickName.equals(u.nickName)) {
                return u;
            }
        }
        return create(nickName);
    }

    /** True when this login is the user's first. */
    public boolean isFirstLogin(User user) {
        return !user.loggedInBefore;
    }

    public String token(User user) {
        return user.token;
    }

    public User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public User byId(int userId) {
        return users.get(userId);
    }

    public List<User> all() {
        return new ArrayList<>(users.values());
    }

    public void logout(String token) {
        if (token != null) {
            tokens.remove(token);
        }
    }

    private User create(String nickName) {
        User user = new User();
        user.userId = nextId++;
        user.nickName = nickName;
        user.sysCreateDate = System.currentTimeMillis();
        user.imSig = imSig(user.userId);
        users.put(user.userId, user);
        return user;
    }

    /** The IM signature the IM stand-in (com.tencent.imsdk.ImServer, when in the build) accepts for this user. */
    static String imSig(int userId) {
        try {
            return (String) Class.forName("com.tencent.imsdk.ImServer").getMethod("userSig", String.class)
                    .invoke(null, String.valueOf(userId));
        } catch (ReflectiveOperationException | RuntimeException e) {
            return UUID.randomUUID().toString();
        }
    }

    private User login(User user) {
        if (user.token != null) {
            tokens.remove(user.token);
            user.loggedInBefore = true;
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user);
        return user;
    }
}
