#!/usr/bin/env python3
"""A small replacement for the app's outside servers, on this machine (a stand-in, not the real services).

Serves the content and profile API (audio/v2/...), the Alexa service (alexa/v1/...) and the live-video service
(simplestream/stream/..., simplestream/analytics/..., its pre-roll VAST ads/preroll) under one base URL, the one the app's setting `velvatix.api.baseUrl` points at.
Answers come from the data files in data/ ("{base}" in them becomes this server's own address) and from what
the calls ask: episodes and reels are paged, a profile is created on first sign-in, deleted on request and then
answers 404, personalisation (the favourite station) is stored and returned, e-mail verification is recorded.
Media URLs answer with a short silent WAV made here. Nothing is fetched from outside.

Run: python3 stubs/server/server.py [port]   (default 8080)
"""
import io, json, os, re, struct, sys, threading, uuid, wave
from datetime import datetime, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
profiles, deleted, lock = {}, set(), threading.Lock()


def load(name, base):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.loads(f.read().replace("{base}", base))


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%S")


def silent_wav(seconds=1, rate=8000):
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(struct.pack("<h", 0) * rate * seconds)
    return out.getvalue()


def page_of(items, page, size):
    return items[page * size:(page + 1) * size] if page >= 0 and size > 0 else []


class Api(BaseHTTPRequestHandler):
    def base(self):
        return f"http://{self.headers.get('Host', '127.0.0.1')}/"

    def send(self, status, body=None, kind="application/json"):
        data = body if isinstance(body, bytes) else json.dumps(body).encode() if body is not None else b""
        self.send_response(status)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def body(self):
        length = int(self.headers.get("Content-Length") or 0)
        return json.loads(self.rfile.read(length) or b"{}")

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def route(self, method):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        path = url.path.strip("/")
        for pattern, handler in ROUTES:
            match = re.fullmatch(pattern, f"{method} {path}")
            if match:
                return handler(self, query, *match.groups())
        self.send(404, {"error": "not found"})

    # content
    def config(self, query):
        self.send(200, load("config.json", self.base()))

    def stations(self, query):
        self.send(200, load("stations.json", self.base()))

    def station(self, query, station_id):
        found = [s for s in load("stations.json", self.base()) if station_id in (s["id"], s["stationID"])]
        self.send(200, found[0]) if found else self.send(404, {"error": "no such station"})

    def now_playing(self, query, cpn):
        self.send(200, load("now_playing.json", self.base()))

    def live_games(self, query, cpn):
        self.send(200, load("live_games.json", self.base()))

    def schedule(self, query, station_id):
        shows = load("schedules.json", self.base()).get(station_id)
        if shows is None:
            return self.send(404, {"error": "no schedule"})
        self.send(200, {"shows": shows, "streamUrl": f"{self.base()}media/{station_id}.wav"})

    def reels_of(self, station_id):
        count = load("reels.json", self.base()).get(station_id, 0)
        return [{"id": f"{station_id}-reel-{i}", "name": f"Reel {i}", "url": f"{self.base()}media/reel-{i}.mp4",
                 "thumbnail": f"{self.base()}images/reel-{i}.png", "updated_at": f"2026-12-{1 + i % 28:02d}T12:00:00"}
                for i in range(1, count + 1)]

    def reels(self, query, station_id):
        self.send(200, {"videos": page_of(self.reels_of(station_id), int(query.get("page", 0)), 10)})

    def reel(self, query, station_id, reel_id):
        found = [r for r in self.reels_of(station_id) if r["id"] == reel_id]
        self.send(200, found[0]) if found else self.send(404, {"error": "no such reel"})

    def podcast(self, podcast_id):
        for brand in load("podcasts.json", self.base()):
            for podcast in brand["podcasts"]:
                if podcast["id"] == podcast_id:
                    return podcast
        return None

    def discovery(self, query):
        brands = load("podcasts.json", self.base())
        for brand in brands:
            for podcast in brand["podcasts"]:
                podcast.pop("episodes")
        self.send(200, brands)

    def episodes_of(self, podcast):
        return [{"id": f"{podcast['id']}-ep-{n}", "imageUrl": podcast["imageUrl"], "title": f"{podcast['title']} #{n}",
                 "description": f"Episode {n} of {podcast['title']}", "date": f"2026-01-{n:02d}T10:00:00Z",
                 "stream": {"url": f"{self.base()}media/{podcast['id']}-{n}.wav", "duration": f"PT{20 + n}M"}}
                for n in range(podcast["episodes"], 0, -1)]

    def episodes(self, query, podcast_id):
        podcast = self.podcast(podcast_id)
        if podcast is None:
            return self.send(404, {"error": "no such podcast"})
        episodes = self.episodes_of(podcast)
        page = page_of(episodes, int(query.get("page", 1)) - 1, int(query.get("pageSize", 10)))
        self.send(200, {"episodeCount": len(episodes), "episodes": page})

    def episode(self, query, podcast_id, episode_id):
        podcast = self.podcast(podcast_id)
        found = [e for e in self.episodes_of(podcast) if e["id"] == episode_id] if podcast else []
        self.send(200, found[0]) if found else self.send(404, {"error": "no such episode"})

    # profile: the session cookie stands for a signed-in user
    def signed_in(self):
        if not self.headers.get("Cookie"):
            self.send(401, {"error": "not signed in"})
            return False
        return True

    def profile(self, query, cpn):
        if not self.signed_in():
            return
        with lock:
            if cpn in deleted:
                return self.send(404, {"error": "no profile"})
            profile = profiles.setdefault(cpn, {
                "cpn": cpn, "welredorGender": "unknown", "welredorAge": "unknown", "hashedEmail": None,
                "hashedEmail_v2": None, "norrilorGender": None, "norrilorAge": None,
                "accountAgeLessThan30Seconds": False, "personalisations": [], "verification": None})
            self.send(200, {k: v for k, v in profile.items() if k != "verification"})

    def delete_profile(self, query, cpn):
        if not self.signed_in():
            return
        with lock:
            profiles.pop(cpn, None)
            deleted.add(cpn)
        self.send(200, {})

    def personalisation(self, query, cpn):
        if not self.signed_in():
            return
        categories = self.body().get("categories", [])
        with lock:
            if cpn in deleted:
                return self.send(404, {"error": "no profile"})
            profile = profiles.setdefault(cpn, {"cpn": cpn, "welredorGender": "unknown", "welredorAge": "unknown",
                                                "personalisations": []})
            stored = {(p["group"], p["category"]): p for p in profile["personalisations"]}
            for c in categories:
                stored[(c["group"], c["category"])] = dict(c, updatedAt=now())
            profile["personalisations"] = list(stored.values())
        self.send(200, {"updated": len(categories)})

    def email_status(self, query, cpn):
        email = self.body().get("email", "")
        status = "verified" if re.fullmatch(r"[^@\s]+@[^@\s]+\.[^@\s]+", email) else "unverified"
        self.send(200, {"verificationStatus": status, "verifiedTime": now() if status == "verified" else None,
                        "createdTime": now()})

    # Alexa service
    def alexa_status(self, query):
        if not self.headers.get("Authorization"):
            return self.send(401, {"error": "no token"})
        self.send(200, {"accountLinkStatus": "LINKED" if query.get("app") in linked else "NOT_LINKED"})

    def alexa_urls(self, query):
        if not self.headers.get("Authorization"):
            return self.send(401, {"error": "no token"})
        state = uuid.uuid4().hex
        self.send(200, {"appUrl": f"{self.base()}alexa/link?state={state}&app={query.get('app', '')}",
                        "lwaUrl": f"{self.base()}alexa/lwa?state={state}&app={query.get('app', '')}"})

    # live-video service
    def stream(self, query, station_id):
        self.send(200, {"response": {"stream": f"{self.base()}media/{station_id}-live.m3u8", "ads": {
            "provider": "local", "region": "local", "prerollAdTag": f"{self.base()}ads/preroll?station={station_id}",
            "oAuthToken": {"accessToken": uuid.uuid4().hex}, "projectNumber": "0", "networkCode": "0",
            "liveStreamEventId": station_id, "customAssetKey": station_id,
            "midrollAdTagParameters": {"iu": f"/local/{station_id}", "vpa": "auto", "vpmute": "0"}}}})

    def analytics(self, query, company_id):
        request = self.body()
        response = {"accountCode": company_id, "username": request.get("user", ""),
                    "content.title": request.get("unique_video_id", ""), "content.program": request.get("app_name", ""),
                    "content.duration": 0.0, "content.isLive": request.get("stream_type") == "live",
                    "content.resource": request.get("content_resource", ""),
                    "content.metadata": {"genre": "radio", "language": request.get("lang", ""), "year": now()[:4]},
                    "content.streamingProtocol": "HLS", "content.season": "", "content.channel": request.get("app_name", ""),
                    "content.id": request.get("unique_video_id", ""), "content.type": request.get("stream_type", ""),
                    "content.genre": "radio", "content.contractedResolution": request.get("content_contracted_resolution", ""),
                    "app.name": request.get("app_name", ""), "app.releaseVersion": request.get("app_release_version", "")}
        response.update({f"content.customDimension.{i}": "" for i in range(1, 16)})
        self.send(200, response)

    def preroll(self, query):
        station = query.get("station", "")
        self.send(200, (f'<VAST version="3.0"><Ad id="preroll-{station}"><InLine><AdSystem>local</AdSystem>'
                        f'<AdTitle>Pre-roll {station}</AdTitle><Impression/><Creatives><Creative><Linear>'
                        f'<Duration>00:00:05</Duration><MediaFiles><MediaFile delivery="progressive" type="audio/wav">'
                        f'{self.base()}media/preroll-{station}.wav</MediaFile></MediaFiles></Linear></Creative>'
                        f'</Creatives></InLine></Ad></VAST>').encode(), "application/xml")

    def media(self, query, name):
        self.send(200, silent_wav(), "audio/wav")

    def link_alexa(self, query):
        linked.add(query.get("app", ""))
        self.send(200, {"linked": True})


linked = set()
ROUTES = [
    (r"GET audio/v2/config", Api.config),
    (r"GET audio/v2/stations", Api.stations),
    (r"GET audio/v2/stations/([^/]+)", Api.station),
    (r"GET audio/v2/now-playing/([^/]+)", Api.now_playing),
    (r"GET audio/v2/live-games/([^/]+)", Api.live_games),
    (r"GET audio/v2/schedules/([^/]+)", Api.schedule),
    (r"GET audio/v2/user-profile/([^/]+)", Api.profile),
    (r"POST audio/v2/user-profile/([^/]+)/delete", Api.delete_profile),
    (r"POST audio/v2/user-profile/([^/]+)/personalisation", Api.personalisation),
    (r"POST audio/v2/user-profile/([^/]+)/status", Api.email_status),
    (r"GET audio/v2/reels/([^/]+)", Api.reels),
    (r"GET audio/v2/reels/([^/]+)/([^/]+)", Api.reel),
    (r"GET audio/v2/podcasts/discovery", Api.discovery),
    (r"GET audio/v2/podcasts/([^/]+)/episodes", Api.episodes),
    (r"GET audio/v2/podcasts/([^/]+)/episodes/([^/]+)", Api.episode),
    (r"GET alexa/v1/account-linking/status", Api.alexa_status),
    (r"GET alexa/v1/account-linking/app-urls", Api.alexa_urls),
    (r"GET alexa/link", Api.link_alexa),
    (r"GET simplestream/stream/([^/]+)", Api.stream),
    (r"POST simplestream/analytics/([^/]+)", Api.analytics),
    (r"GET ads/preroll", Api.preroll),
    (r"GET media/([^/]+)", Api.media),
]

if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    print(f"serving on http://127.0.0.1:{port}/", flush=True)
    ThreadingHTTPServer(("127.0.0.1", port), Api).serve_forever()
