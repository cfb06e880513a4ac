// Stand-in for the app's backend server: computes each answer from data.txt and the request.
package server;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Locale.ROOT;
import static java.util.stream.Collectors.joining;

public class BackendServer {
    public static final int PORT = 18080;
    final List<String[]> rows = new ArrayList<>();
    String img;

    public static void main(String[] a) throws IOException {
        start(PORT);
    }

    public static HttpServer start(int port) throws IOException {
        BackendServer d = new BackendServer();
        for (String l : Files.readAllLines(Path.of(System.getProperty("backend.data", "stubs/server/data.txt"))))
            if (!l.isBlank() && !l.startsWith("#")) d.rows.add(l.split("\\|", -1));
        HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        d.img = "http://localhost:" + s.getAddress().getPort() + "/img/";
        s.createContext("/", x -> {
            int c = 404;
            String b = null;
            try {
                if ("GET".equals(x.getRequestMethod()))
                    b = d.answer(x.getRequestURI().getPath(), query(x.getRequestURI().getRawQuery()));
                if (b != null) c = 200;
            } catch (RuntimeException e) {
                c = e instanceof IllegalArgumentException ? 400 : 500;
            }
            byte[] o = (b == null ? "{\"error\":" + c + "}" : b).getBytes(UTF_8);
            x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            x.sendResponseHeaders(c, o.length);
            x.getResponseBody().write(o);
            x.close();
        });
        s.start();
        return s;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null)
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                m.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        return m;
    }

    static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray())
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : c);
        return b.append('"').toString();
    }

    Stream<String[]> of(String kind) {
        return rows.stream().filter(r -> r[0].equals(kind));
    }

    String url(String name) {
        return q(name.isEmpty() ? "" : img + name + ".png");
    }

    String track(String[] t) {
        return "{\"videoId\":" + q(t[1]) + ",\"title\":" + q(t[2]) + ",\"channelTitle\":" + q(t[3])
                + ",\"thumbnailURL\":" + url(t[1]) + "}";
    }

    static String arr(Stream<String> s) {
        return s.collect(joining(",", "[", "]"));
    }

    static <T> Stream<T> limit(Stream<T> s, Map<String, String> q) {
        String n = q.get("limit");
        return n == null ? s : s.limit(Integer.parseInt(n));
    }

    String answer(String p, Map<String, String> q) {
        switch (p) {
            case "/config":
                return of("config").map(r -> q(r[1]) + ":" + (r[2].matches("true|false|-?\\d+") ? r[2] : q(r[2])))
                        .collect(joining(",", "{", "}"));
            case "/singers":
                return arr(limit(of("singer"), q).map(r ->
                        "{\"pid\":" + r[1] + ",\"name\":" + q(r[2]) + ",\"imageurl\":" + url(r[3]) + "}"));
            case "/tracks/top":
                return arr(limit(of("track").sorted(Comparator.comparingLong(r -> -Long.parseLong(r[4]))), q)
                        .map(this::track));
            case "/playlists":
            case "/genres":
                return arr(of(p.substring(1, p.length() - 1)).map(r -> "{\"id\":" + r[1] + ",\"name\":" + q(r[2])
                        + ",\"coverUrl\":" + url(r[3]) + ",\"source\":" + r[4] + "}"));
            case "/search":
                String w = q.get("q");
                int page = Integer.parseInt(q.getOrDefault("page", "1"));
                if (w == null || page < 1) throw new IllegalArgumentException();
                String lw = w.toLowerCase(ROOT);
                return arr(of("track").filter(t -> Stream.of(t[2], t[3]).anyMatch(f -> f.toLowerCase(ROOT).contains(lw)))
                        .skip((page - 1) * 10L).limit(10).map(this::track));
            case "/playlist/tracks":
                String id = q.get("id");
                for (String[] r : rows) {
                    if (r[0].matches("playlist|genre") && r[1].equals(id))
                        return arr(Arrays.stream(r[5].split(" ")).flatMap(v -> of("track").filter(t -> t[1].equals(v)))
                                .map(this::track));
                    if (r[0].equals("singer") && r[1].equals(id))
                        return arr(of("track").filter(t -> t[3].equals(r[2])).map(this::track));
                }
        }
        return null;
    }
}
