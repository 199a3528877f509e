"""Stand-in for the download-info service the app asks for a page's video formats.

Start it with Debian's python (module yt_dlp from the `yt-dlp` package):
    /usr/bin/python3 stubs/download-info/server.py --port 8090 [--origin http://127.0.0.1:8000]
GET /api/info?url=U&flatten=false answers {"url": U, "info": <yt-dlp's info for U>}.
With --origin every page is fetched from ORIGIN + U's path and query instead of U's own host,
and info["webpage_url"] is set back to U. When nothing can be extracted: 422 {"error": ...}.
"""
import argparse
import json
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

import yt_dlp


class Handler(BaseHTTPRequestHandler):
    origin = None

    def do_GET(self):
        parts = urlsplit(self.path)
        if parts.path != "/api/info":
            return self.answer(404, {"error": "not found"})
        url = parse_qs(parts.query).get("url", [""])[0]
        fetch = url
        if self.origin:
            page = urlsplit(url)
            fetch = self.origin.rstrip("/") + (page.path or "/") + ("?" + page.query if page.query else "")
        try:
            with yt_dlp.YoutubeDL({"quiet": True, "no_warnings": True}) as ydl:
                info = ydl.sanitize_info(ydl.extract_info(fetch, download=False))
        except Exception as e:
            return self.answer(422, {"error": str(e)})
        if self.origin:
            info["webpage_url"] = url
        self.answer(200, {"url": url, "info": info})

    def answer(self, status, body):
        data = json.dumps(body).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)


if __name__ == "__main__":
    parser = argparse.ArgumentParser(description=__doc__.splitlines()[0])
    parser.add_argument("--port", type=int, required=True)
    parser.add_argument("--origin")
    args = parser.parse_args()
    Handler.origin = args.origin
    ThreadingHTTPServer(("127.0.0.1", args.port), Handler).serve_forever()
