# Stand-in for the Puskesmas server: serves the app's three API calls from a JSON store file, on localhost only.
import argparse
import json
import os
from http.server import BaseHTTPRequestHandler, HTTPServer

STORE = os.path.join(os.path.dirname(os.path.abspath(__file__)), "store.json")


def load():
    with open(STORE, encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    def answer(self, code, status, data=None, message=None):
        body = {"status": status, "data": data}
        if message:
            body["message"] = message
        raw = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(code)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(raw)))
        self.end_headers()
        self.wfile.write(raw)

    def authorized(self):
        auth = self.headers.get("Authorization", "")
        if auth.startswith("Bearer ") and auth[len("Bearer "):].strip():
            return True
        self.answer(401, "error", message="Token tidak valid")
        return False

    def do_GET(self):
        if not self.authorized():
            return
        if self.path == "/api/reminders":
            self.answer(200, "success", load()["reminders"])
        elif self.path == "/api/education":
            self.answer(200, "success", load()["education"])
        else:
            self.answer(404, "error", message="Tidak ditemukan")

    def do_POST(self):
        if not self.authorized():
            return
        if self.path != "/api/reminders/reply":
            self.answer(404, "error", message="Tidak ditemukan")
            return
        request = json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")
        store = load()
        reminder = next((r for r in store["reminders"] if r["id"] == request.get("reminder_id")), None)
        if reminder is None:
            self.answer(404, "error", message="Pengingat tidak ditemukan")
            return
        reminder.setdefault("balasan", []).append(request.get("balasan", ""))
        with open(STORE, "w", encoding="utf-8") as f:
            json.dump(store, f, ensure_ascii=False, indent=2)
        self.answer(200, "success", reminder)


if __name__ == "__main__":
    parser = argparse.ArgumentParser()
    parser.add_argument("--port", type=int, default=8080)
    parser.add_argument("--store", default=STORE)
    args = parser.parse_args()
    STORE = args.store
    print(f"Puskesmas stand-in on http://localhost:{args.port}/api/ (store {STORE})")
    HTTPServer(("localhost", args.port), Handler).serve_forever()
