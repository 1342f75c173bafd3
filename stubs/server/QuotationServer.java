/*
 * Stand-in for the app's server, which can't be had: a small working replacement on the JDK alone,
 * listening on 127.0.0.1 only.
 *   java stubs/server/QuotationServer.java <port> [showAd (1)] [clean_user (0)]
 * GET  /index.php/Home/Index/getApi?appid=&version=  the config (not wrapped in a result): this
 *                        server's url and the ad settings
 * POST /user/devnum      deviceNumber, version, versionName: a stable id and nickname per device, and
 *                        as click how many times that device registered before
 * POST /quotations/list  userId, language, categoryNames (repeated), random, limit, offset: the
 *                        quotations of quotations.tsv (beside this file) in those categories,
 *                        shuffled by a seed from userId when random=1, limit of them from offset
 * GET  /pics/<n>.png     a placeholder picture for quotation n
 * Anything else answers 404; a request that lacks a field answers 400 with an error result.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

public class QuotationServer {
    private final String baseUrl;
    private final int showAd;
    private final int cleanUser;
    private final List<String[]> quotations = new ArrayList<>();
    private final Map<String, int[]> devices = new HashMap<>();

    QuotationServer(int port, int showAd, int cleanUser, Path data) throws IOException {
        this.baseUrl = "http://127.0.0.1:" + port;
        this.showAd = showAd;
        this.cleanUser = cleanUser;
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty()) quotations.add(line.split("\t", 2));
        }
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        Path data = Path.of(System.getProperty("jdk.launcher.sourcefile", "stubs/server/QuotationServer.java")).resolveSibling("quotations.tsv");
        QuotationServer app = new QuotationServer(port, args.length > 1 ? Integer.parseInt(args[1]) : 1,
                args.length > 2 ? Integer.parseInt(args[2]) : 0, data);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", app::handle);
        server.start();
        System.out.println("Quotation server on " + app.baseUrl + " with " + app.quotations.size() + " quotations");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Map<String, List<String>> fields = parse(exchange.getRequestURI().getRawQuery());
            fields.putAll(parse(body));
            if (path.equals("/index.php/Home/Index/getApi")) {
                require(fields, "appid", "version");
                String config = "{\"url\":" + quote(baseUrl) + ",\"showAd\":" + showAd + ",\"clean_user\":" + cleanUser + "}";
                send(exchange, 200, "application/json", config.getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/user/devnum")) {
                require(fields, "deviceNumber", "version", "versionName");
                send(exchange, 200, "application/json", json(register(fields.get("deviceNumber").get(0))));
            } else if (path.equals("/quotations/list")) {
                require(fields, "userId", "categoryNames", "limit", "offset");
                send(exchange, 200, "application/json", json(list(fields)));
            } else if (path.matches("/pics/\\d+\\.png")) {
                send(exchange, 200, "image/png", picture(Integer.parseInt(path.replaceAll("\\D", ""))));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "application/json", ("{\"code\":1,\"msg\":" + quote(e.getMessage()) + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String register(String deviceNumber) {
        int[] device = devices.computeIfAbsent(deviceNumber, key -> new int[]{devices.size() + 1, 0});
        int click = device[1]++;
        return "{\"id\":" + quote("u" + device[0]) + ",\"nickname\":" + quote("Reader " + device[0]) + ",\"click\":" + click + "}";
    }

    private String list(Map<String, List<String>> fields) {
        List<Integer> matches = new ArrayList<>();
        for (int n = 0; n < quotations.size(); n++) {
            if (fields.get("categoryNames").contains(quotations.get(n)[0])) matches.add(n);
        }
        if (fields.containsKey("random") && fields.get("random").get(0).equals("1")) {
            Collections.shuffle(matches, new Random(fields.get("userId").get(0).hashCode()));
        }
        int offset = number(fields, "offset");
        int end = Math.min(matches.size(), offset + number(fields, "limit"));
        StringBuilder json = new StringBuilder("[");
        for (int i = offset; i < end; i++) {
            int n = matches.get(i);
            json.append(i > offset ? "," : "").append("{\"title\":").append(quote(quotations.get(n)[1]))
                    .append(",\"pic\":").append(quote(baseUrl + "/pics/" + n + ".png")).append("}");
        }
        return json.append("]").toString();
    }

    private static byte[] picture(int n) throws IOException {
        BufferedImage image = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(n * 0.13f, 0.5f, 0.9f);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static int number(Map<String, List<String>> fields, String name) {
        try {
            return Math.max(0, Integer.parseInt(fields.get(name).get(0)));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + name);
        }
    }

    private static void require(Map<String, List<String>> fields, String... names) {
        for (String name : names) {
            if (!fields.containsKey(name)) throw new IllegalArgumentException("missing field: " + name);
        }
    }

    private static Map<String, List<String>> parse(String form) {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (form == null || form.isEmpty()) return fields;
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            String value = parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "";
            fields.computeIfAbsent(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), key -> new ArrayList<>()).add(value);
        }
        return fields;
    }

    private static byte[] json(String data) {
        return ("{\"code\":0,\"data\":" + data + "}").getBytes(StandardCharsets.UTF_8);
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
