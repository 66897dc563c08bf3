// Replacement for RxHttp (rxhttp), which the registry does not serve: only the members this app
// calls, handing the work on to OkHttp.
package rxhttp.wrapper.cookie;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** Cookies kept in a file, a line each: the address they came from, a tab, the cookie. */
public class CookieStore implements CookieJar {
    private final File file;

    public CookieStore(File file) {
        this.file = file;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        List<String> lines = read();
        for (Cookie cookie : cookies) {
            lines.removeIf(line -> line.contains("\t" + cookie.name() + "=") && line.startsWith(url.host()));
            lines.add(url.host() + "\t" + cookie);
        }
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String line : read()) {
            String[] parts = line.split("\t", 2);
            Cookie cookie = parts.length == 2 ? Cookie.parse(HttpUrl.get("http://" + parts[0] + "/"), parts[1]) : null;
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    private List<String> read() {
        try {
            return file.exists() ? new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) : new ArrayList<>();
        } catch (IOException e) {
            return new ArrayList<>();
        }
    }
}
