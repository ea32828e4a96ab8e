// Stand-in for YSDK's game-assist menu server: answers GET /icon/myapp_game_assist_menu from menu.json beside it.
package com.tencent.ysdk.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class MenuServer {
   /** The menu data (a menu_list array), relative to the project folder. */
   public static final String MENU_FILE = "stubs/com/tencent/ysdk/server/menu.json";
   private final HttpServer server;
   /** The query of the last request, null before any. */
   public volatile String lastQuery;

   /** Starts on 127.0.0.1:port (0 = any free port). */
   public MenuServer(int port) throws IOException {
      String menu = new String(Files.readAllBytes(Paths.get(MENU_FILE)), StandardCharsets.UTF_8);
      server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      server.createContext("/", exchange -> {
         lastQuery = exchange.getRequestURI().getRawQuery();
         Map<String, String> p = new HashMap<>();
         if (lastQuery != null) {
            for (String kv : lastQuery.split("&")) {
               String[] s = kv.split("=", 2);
               p.put(s[0], s.length > 1 ? s[1] : "");
            }
         }
         boolean ok = exchange.getRequestURI().getPath().equals("/icon/myapp_game_assist_menu")
               && "get_game_menu".equals(p.get("cmd"))
               && !p.getOrDefault("openappid", "").isEmpty() && !p.getOrDefault("access_token", "").isEmpty();
         String answer = ok ? "{\"ret\":0,\"msg\":\"ok\",\"data\":{\"menu_list\":" + menu + "}}" : "{\"ret\":1001,\"msg\":\"bad request\"}";
         byte[] body = answer.getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(200, body.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      });
      server.start();
   }

   public int port() {
      return server.getAddress().getPort();
   }

   public void stop() {
      server.stop(0);
   }

   /** Runs on the port given (default 8765, the settings' YSDK_URL). */
   public static void main(String[] args) throws IOException {
      new MenuServer(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
   }
}
