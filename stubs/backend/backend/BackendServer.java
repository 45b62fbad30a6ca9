/*
 * Stand-in for the app's own server at https://android.chat-app.example/, which can't be had
 * here. JDK only: an HTTP/1.1 server on 127.0.0.1:443 that serves TLS with target/tls.jks (the
 * key store that android-prep.sh makes, also the app JVM's trust store). stubs/hosts points the
 * host name at 127.0.0.1. It answers the multipart POSTs that MultipartPostTask writes, from what
 * each request carries and the state it keeps; a session is a PHPSESSID cookie. It writes its own
 * HTTP on a TLS socket: com.sun.net.httpserver sends "Set-cookie", and the app, on the JVM's
 * case-sensitive header map, reads "Set-Cookie".
 *
 * Coin rules of this stand-in: a new user holds 300 coins; an image upload costs 100 coins; a
 * purchased product jimo_coinN credits N coins once per order id.
 * Each new user starts with 1 unread notice and 0 unread talks.
 */
package backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendServer {
    public static final int INITIAL_COINS = 300;
    public static final int UPLOAD_COST = 100;
    static final List<Integer> COIN_AMOUNTS = Arrays.asList(1000, 2000, 3000, 5000, 10000, 20000);

    public static final String[][] PATHS = {
            {"register", "api/register.php"}, {"userlogin", "api/userlogin.php"},
            {"prof_register", "api/prof_register.php"}, {"text_api", "api/text.php"},
            {"uploadhost", "api/upload.php"}, {"region_url", "api/region.php"},
            {"home_path", "pc/home.php"}, {"midokuget", "api/midoku.php"},
            {"buygoogle", "pc/buygoogle.php"}, {"google_check", "api/google_check.php"},
            {"google_kb", "api/google_kb.php"}, {"google_kb_v3", "api/google_kb_v3.php"}};

    static final String[][] REGIONS = {
            {"北海道", "札幌市,函館市,旭川市"}, {"青森県", "青森市,八戸市,弘前市"}, {"岩手県", "盛岡市,一関市,奥州市"},
            {"宮城県", "仙台市,石巻市,大崎市"}, {"秋田県", "秋田市,横手市,大仙市"}, {"山形県", "山形市,鶴岡市,酒田市"},
            {"福島県", "福島市,郡山市,いわき市"}, {"茨城県", "水戸市,つくば市,日立市"}, {"栃木県", "宇都宮市,小山市,栃木市"},
            {"群馬県", "前橋市,高崎市,太田市"}, {"埼玉県", "さいたま市,川越市,川口市"}, {"千葉県", "千葉市,船橋市,柏市"},
            {"東京都", "23区,八王子市,町田市"}, {"神奈川県", "横浜市,川崎市,相模原市"}, {"新潟県", "新潟市,長岡市,上越市"},
            {"富山県", "富山市,高岡市,射水市"}, {"石川県", "金沢市,白山市,小松市"}, {"福井県", "福井市,坂井市,越前市"},
            {"山梨県", "甲府市,甲斐市,南アルプス市"}, {"長野県", "長野市,松本市,上田市"}, {"岐阜県", "岐阜市,大垣市,各務原市"},
            {"静岡県", "静岡市,浜松市,富士市"}, {"愛知県", "名古屋市,豊田市,岡崎市"}, {"三重県", "津市,四日市市,鈴鹿市"},
            {"滋賀県", "大津市,草津市,長浜市"}, {"京都府", "京都市,宇治市,亀岡市"}, {"大阪府", "大阪市,堺市,東大阪市"},
            {"兵庫県", "神戸市,姫路市,西宮市"}, {"奈良県", "奈良市,橿原市,生駒市"}, {"和歌山県", "和歌山市,田辺市,橋本市"},
            {"鳥取県", "鳥取市,米子市,倉吉市"}, {"島根県", "松江市,出雲市,浜田市"}, {"岡山県", "岡山市,倉敷市,津山市"},
            {"広島県", "広島市,福山市,呉市"}, {"山口県", "下関市,山口市,宇部市"}, {"徳島県", "徳島市,阿南市,鳴門市"},
            {"香川県", "高松市,丸亀市,三豊市"}, {"愛媛県", "松山市,今治市,新居浜市"}, {"高知県", "高知市,南国市,四万十市"},
            {"福岡県", "福岡市,北九州市,久留米市"}, {"佐賀県", "佐賀市,唐津市,鳥栖市"}, {"長崎県", "長崎市,佐世保市,諫早市"},
            {"熊本県", "熊本市,八代市,天草市"}, {"大分県", "大分市,別府市,中津市"}, {"宮崎県", "宮崎市,都城市,延岡市"},
            {"鹿児島県", "鹿児島市,霧島市,鹿屋市"}, {"沖縄県", "那覇市,沖縄市,うるま市"}};

    public static class User {
        public final String id, pass;
        public final Map<String, String> profile;
        public int coins = INITIAL_COINS, unreadInfo = 1, unreadTalk = 0;
        public final List<byte[]> images = new java.util.ArrayList<>();

        User(String id, String pass, Map<String, String> profile) {
            this.id = id;
            this.pass = pass;
            this.profile = profile;
        }
    }

    public final Map<String, User> users = new HashMap<>();
    public final Map<String, String> userByAdid = new HashMap<>();
    final Map<String, String> userBySession = new HashMap<>();
    final Set<String> orders = new HashSet<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 100001;
    private ServerSocket server;
    private Thread acceptor;
    private volatile boolean stopped;

    /** Starts a server with empty state on 127.0.0.1:443. */
    public static BackendServer start() throws Exception {
        BackendServer backend = new BackendServer();
        KeyStore keyStore = KeyStore.getInstance("JKS");
        char[] password = "changeit".toCharArray();
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore", "target/tls.jks"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        backend.server = context.getServerSocketFactory().createServerSocket(443, 50, InetAddress.getByName("127.0.0.1"));
        backend.acceptor = new Thread(backend::serve, "backend-stand-in");
        backend.acceptor.setDaemon(true);
        backend.acceptor.start();
        return backend;
    }

    /** Returns once nothing is served any more and the port refuses connections. */
    public void stop() throws IOException, InterruptedException {
        stopped = true;
        server.close();
        acceptor.join();
    }

    /** One request a connection, one connection at a time, until stop(). */
    private void serve() {
        while (!stopped) {
            try (Socket client = server.accept()) {
                if (stopped) break;
                client.setSoTimeout(10000);
                InputStream in = new BufferedInputStream(client.getInputStream());
                String[] request = readLine(in).split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                    int colon = line.indexOf(':');
                    headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                List<String> cookies = new java.util.ArrayList<>();
                String reply = handle(request[1].split("\\?")[0].substring(1), headers, body, cookies);
                byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
                StringBuilder head = new StringBuilder(reply == null ? "HTTP/1.1 404 Not Found\r\n" : "HTTP/1.1 200 OK\r\n");
                head.append("Content-Type: text/plain; charset=UTF-8\r\nContent-Length: ").append(bytes.length).append("\r\n");
                for (String cookie : cookies) head.append("Set-Cookie: ").append(cookie).append("\r\n");
                OutputStream out = client.getOutputStream();
                out.write(head.append("Connection: close\r\n\r\n").toString().getBytes(StandardCharsets.UTF_8));
                out.write(bytes);
                out.flush();
            } catch (IOException | RuntimeException e) {
                // a broken or refused connection; the next one is served
            }
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) throw new IOException("connection closed");
            if (c != '\r') line.write(c);
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    /** The reply to one request, or null for an unknown path; session cookies go into cookies. */
    private synchronized String handle(String path, Map<String, String> headers, byte[] body, List<String> cookies) {
        Map<String, byte[]> parts = parseMultipart(String.valueOf(headers.get("content-type")), body);
        Map<String, String> f = new HashMap<>();
        for (Map.Entry<String, byte[]> e : parts.entrySet()) {
            f.put(e.getKey(), new String(e.getValue(), StandardCharsets.UTF_8));
        }
        User user = sessionUser(headers.get("cookie"));
        String key = "";
        for (String[] p : PATHS) {
            if (p[1].equals(path)) key = p[0];
        }
        String reply;
        switch (path.equals("api/apiInformation.php") ? "info" : key) {
            case "info": {
                StringBuilder json = new StringBuilder("{");
                for (String[] p : PATHS) {
                    json.append(json.length() > 1 ? "," : "").append('"').append(p[0]).append("\":\"").append(p[1]).append('"');
                }
                reply = json.append('}').toString();
                break;
            }
            case "register": {
                User bound = users.get(userByAdid.get(f.get("adid")));
                if (bound == null) {
                    reply = "{\"responce\":\"preregist\"}";
                } else {
                    startSession(cookies, bound);
                    reply = "{\"responce\":\"registed\",\"id\":\"" + bound.id + "\",\"pass\":\"" + bound.pass + "\"}";
                }
                break;
            }
            case "prof_register": {
                reply = "regist_failed";
                boolean complete = "confirm".equals(f.get("mode")) && f.get("id") != null;
                for (String field : new String[]{"nick", "sex", "age", "live", "region", "pr"}) {
                    complete &= f.get(field) != null && !f.get(field).isEmpty();
                }
                if (complete) {
                    User created = new User(String.valueOf(nextId++), token(8), f);
                    if (parts.containsKey("profile")) created.images.add(parts.get("profile"));
                    users.put(created.id, created);
                    userByAdid.put(f.get("id"), created.id);
                    startSession(cookies, created);
                    reply = "regist_complete::" + created.id + "::" + created.pass;
                }
                break;
            }
            case "userlogin": {
                User match = users.get(f.get("userid"));
                reply = "login_failed";
                if ("login".equals(f.get("mode")) && match != null && match.pass.equals(f.get("password"))) {
                    userByAdid.put(f.get("adid"), match.id);
                    startSession(cookies, match);
                    reply = "login_complete::" + match.id + "::" + match.pass;
                }
                break;
            }
            case "region_url": {
                reply = "";
                for (String[] r : REGIONS) {
                    if (r[0].equals(f.get("live"))) reply = r[1];
                }
                break;
            }
            case "text_api":
                reply = "policy".equals(f.get("mode")) ? "プライバシーポリシー\n登録された情報はサービスの提供にのみ利用します。"
                        : "kiyaku".equals(f.get("mode")) ? "利用規約\n18歳未満の方はご利用いただけません。" : "";
                break;
            case "midokuget":
                reply = user == null ? "session_error" : user.unreadInfo + "::" + user.unreadTalk;
                break;
            case "uploadhost": {
                byte[] image = parts.size() == 1 ? parts.values().iterator().next() : null;
                if (user == null) {
                    reply = "401";
                } else if (image == null || image.length == 0) {
                    reply = "501";
                } else if (user.coins < UPLOAD_COST) {
                    reply = "701";
                } else {
                    user.coins -= UPLOAD_COST;
                    user.images.add(image);
                    reply = "200";
                }
                break;
            }
            case "google_check": {
                boolean known = user != null && f.get("paymentid") != null;
                reply = known && COIN_AMOUNTS.contains(parseInt(f.get("amount"))) ? "OK" : "NG";
                break;
            }
            case "google_kb":
            case "google_kb_v3": {
                String token = f.get("purchaseToken");
                String order = f.get("orderId");
                String product = String.valueOf(f.get("productId"));
                int coins = product.startsWith("jimo_coin") ? parseInt(product.substring(9)) : 0;
                boolean orderGiven = user != null && order != null && !order.isEmpty();
                if (orderGiven && orders.contains(order)) {
                    reply = "2:" + token;
                } else if (orderGiven && COIN_AMOUNTS.contains(coins)) {
                    orders.add(order);
                    user.coins += coins;
                    reply = "0:" + token;
                } else {
                    reply = "1:" + token;
                }
                break;
            }
            case "home_path":
            case "buygoogle":
                reply = "<html><body>" + (user == null ? "ログインしてください" : "ID " + user.id + " / コイン " + user.coins) + "</body></html>";
                break;
            default:
                reply = null;
        }
        return reply;
    }

    private void startSession(List<String> cookies, User user) {
        String sid = token(26);
        userBySession.put(sid, user.id);
        cookies.add("PHPSESSID=" + sid + "; path=/");
    }

    private User sessionUser(String cookieHeader) {
        if (cookieHeader == null) return null;
        for (String c : cookieHeader.split(";")) {
            String[] kv = c.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals("PHPSESSID") && userBySession.containsKey(kv[1])) {
                return users.get(userBySession.get(kv[1]));
            }
        }
        return null;
    }

    private String token(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(chars.charAt(random.nextInt(chars.length())));
        return sb.toString();
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Splits a multipart/form-data body into its parts by name; another body gives no parts. */
    static Map<String, byte[]> parseMultipart(String contentType, byte[] body) {
        Map<String, byte[]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=(\\S+)").matcher(contentType);
        if (!b.find()) return parts;
        byte[] delimiter = ("--" + b.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            int next = indexOf(body, delimiter, headStart);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (name.find()) parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (data[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
