#!/usr/bin/env python3
"""A small replacement for the app's outside servers, on this machine (a stand-in, not the real services).

Serves the content and profile API (audio/v2/...), the Alexa service (alexa/v1/...), the live-video service
(simplestream/stream/..., simplestream/analytics/..., its pre-roll VAST ads/preroll) and the sign-in service
(what the sign-in SDK calls: authorize, oauth/token, oauth/revoke, .well-known/jwks.json, userinfo, v2/logout; and
the account's sign-out page preferences/sign-out), and the link-attribution service's sessions (Branch's
branch/v1/install and branch/v1/open, over https: the link the app was opened with comes back as the session's
"+non_branch_link") and short links (branch/v1/url, made from the posted link data) under one base URL, the one
the app's setting `velvatix.api.baseUrl` points at. The sign-in SDK speaks only https: the same port
answers https with a certificate for 127.0.0.1 made at start (served at signin/certificate.pem for the client to
trust); the id tokens are signed RS256 with the same key, the account comes from data/signin.json.
Answers come from the data files in data/ ("{base}" in them becomes this server's own address, "{today 06:00}" and
"{now+3}" date-times of this day, see at_times) and from what the calls ask: episodes and reels are paged (pages
from 1), a profile is created on first sign-in, deleted on request and then answers 404, personalisation (the
favourite station) is stored and returned, e-mail verification is recorded. The profile calls take only a session
cookie this server issued (in the id token) and has not revoked; others get 401.
Media URLs answer with a short silent WAV made here; live streams (stations, live games, live video) with a WAV
without end, silence made as it is sent. Nothing is fetched from outside.

Run: python3 stubs/server/server.py [port]   (default 8080; 0 takes a free port, printed on the first line)
"""
import base64, hashlib, io, json, math, os, re, secrets, socket, ssl, struct, sys, tempfile, threading, time, uuid, wave
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlencode, urlparse

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "data")
profiles, deleted, lock = {}, set(), threading.Lock()


def load(name, base):
    with open(os.path.join(DATA, name), encoding="utf-8") as f:
        return json.loads(at_times(f.read().replace("{base}", base)))


def at_times(text):
    """Date-times in the data, relative to this machine's day and time, in ISO with the zone the app parses:
    "{today 06:00}" (this day at 06:00; "24:00" is the day's end) and "{now+3}" / "{now-30}" (minutes from now)."""
    local = datetime.now().astimezone()
    midnight = local.replace(hour=0, minute=0, second=0, microsecond=0)
    text = re.sub(r"\{today (\d\d):(\d\d)\}", lambda m: (midnight + timedelta(
        hours=int(m[1]), minutes=int(m[2]))).isoformat(timespec="seconds"), text)
    return re.sub(r"\{now([+-]\d+)\}", lambda m: (local.replace(second=0, microsecond=0) + timedelta(
        minutes=int(m[1]))).isoformat(timespec="seconds"), text)


def now():
    return datetime.now(timezone.utc).strftime("%Y-%m-%dT%H:%M:%SZ")


def silent_wav(seconds=1, rate=8000):
    out = io.BytesIO()
    with wave.open(out, "wb") as w:
        w.setnchannels(1)
        w.setsampwidth(2)
        w.setframerate(rate)
        w.writeframes(struct.pack("<h", 0) * rate * seconds)
    return out.getvalue()


def wav_header(rate=8000, data_size=0xFFFFFFFF):
    """The head of a mono 16-bit WAV whose length is left open (the streaming form: sizes 0xFFFFFFFF)."""
    return (b"RIFF" + struct.pack("<I", 0xFFFFFFFF) + b"WAVEfmt " + struct.pack("<IHHIIHH", 16, 1, 1, rate, rate * 2, 2, 16)
            + b"data" + struct.pack("<I", data_size))


def page_of(items, page, size):
    return items[page * size:(page + 1) * size] if page >= 0 and size > 0 else []


# sign-in service (the sign-in SDK's endpoints): its own RSA key signs the id tokens (RS256, listed at
# .well-known/jwks.json) and a self-signed certificate for this machine, since the SDK speaks only https; the
# same port answers http and https.
def der(tag, content):
    n = len(content)
    size = bytes([n]) if n < 128 else bytes([0x80 | ((n.bit_length() + 7) // 8)]) + n.to_bytes((n.bit_length() + 7) // 8, "big")
    return bytes([tag]) + size + content


def der_int(n):
    return der(0x02, n.to_bytes(n.bit_length() // 8 + 1, "big"))


def seq(*items):
    return der(0x30, b"".join(items))


def prime(bits):
    small = [p for p in range(3, 2000, 2) if all(p % q for q in range(3, int(p ** 0.5) + 1, 2))]
    while True:
        n = secrets.randbits(bits) | (3 << (bits - 2)) | 1
        if any(n % p == 0 for p in small):
            continue
        d, s = n - 1, 0
        while d % 2 == 0:
            d, s = d // 2, s + 1
        for _ in range(32):
            x = pow(secrets.randbelow(n - 3) + 2, d, n)
            if x in (1, n - 1):
                continue
            for _ in range(s - 1):
                x = pow(x, 2, n)
                if x == n - 1:
                    break
            else:
                break
        else:
            return n


class RsaKey:
    def __init__(self, bits=2048):
        self.e = 65537
        while True:
            p, q = prime(bits // 2), prime(bits // 2)
            phi = (p - 1) * (q - 1)
            if p != q and math.gcd(self.e, phi) == 1:
                break
        self.p, self.q, self.n, self.d = p, q, p * q, pow(self.e, -1, phi)
        self.kid = hashlib.sha256(str(self.n).encode()).hexdigest()[:16]

    def encoded(self, data):  # EMSA-PKCS1-v1_5 with SHA-256
        digest = bytes.fromhex("3031300d060960864801650304020105000420") + hashlib.sha256(data).digest()
        size = (self.n.bit_length() + 7) // 8
        return int.from_bytes(b"\x00\x01" + b"\xff" * (size - len(digest) - 3) + b"\x00" + digest, "big")

    def sign(self, data):
        return pow(self.encoded(data), self.d, self.n).to_bytes((self.n.bit_length() + 7) // 8, "big")

    def verify(self, data, signature):
        return pow(int.from_bytes(signature, "big"), self.e, self.n) == self.encoded(data)

    def private_pem(self):
        p, q, d = self.p, self.q, self.d
        body = seq(*map(der_int, (0, self.n, self.e, d, p, q, d % (p - 1), d % (q - 1), pow(q, -1, p))))
        return pem("RSA PRIVATE KEY", body)

    def certificate(self, host="127.0.0.1"):
        sha256_rsa = seq(der(0x06, bytes.fromhex("2a864886f70d01010b")), b"\x05\x00")
        name = seq(der(0x31, seq(der(0x06, bytes.fromhex("550403")), der(0x0c, host.encode()))))
        start = datetime.now(timezone.utc) - timedelta(days=1)
        validity = seq(*(der(0x17, (start + timedelta(days=days)).strftime("%y%m%d%H%M%SZ").encode()) for days in (0, 366)))
        public = seq(seq(der(0x06, bytes.fromhex("2a864886f70d010101")), b"\x05\x00"),
                     der(0x03, b"\x00" + seq(der_int(self.n), der_int(self.e))))
        names = der(0x87, bytes(map(int, host.split(".")))) + der(0x82, b"localhost")
        extensions = der(0xa3, seq(seq(der(0x06, bytes.fromhex("551d11")), der(0x04, seq(names)))))
        tbs = seq(der(0xa0, der_int(2)), der_int(secrets.randbits(63)), sha256_rsa, name, validity, name, public, extensions)
        return pem("CERTIFICATE", seq(tbs, sha256_rsa, der(0x03, b"\x00" + self.sign(tbs))))


def pem(kind, body):
    text = base64.encodebytes(body).decode().replace("\n", "")
    lines = "\n".join(text[i:i + 64] for i in range(0, len(text), 64))
    return f"-----BEGIN {kind}-----\n{lines}\n-----END {kind}-----\n"


def b64url(data):
    return base64.urlsafe_b64encode(data).rstrip(b"=").decode()


def unb64url(text):
    return base64.urlsafe_b64decode(text + "=" * (-len(text) % 4))


KEY = RsaKey()
CERTIFICATE = KEY.certificate()
TLS = ssl.SSLContext(ssl.PROTOCOL_TLS_SERVER)
with tempfile.TemporaryDirectory() as folder:
    for file, text in (("cert.pem", CERTIFICATE), ("key.pem", KEY.private_pem())):
        with open(os.path.join(folder, file), "w") as f:
            f.write(text)
    TLS.load_cert_chain(os.path.join(folder, "cert.pem"), os.path.join(folder, "key.pem"))


class Api(BaseHTTPRequestHandler):
    def setup(self):
        # A TLS handshake (first byte 0x16) makes this an https connection: the sign-in SDK's calls.
        if self.request.recv(1, socket.MSG_PEEK) == b"\x16":
            self.request = TLS.wrap_socket(self.request, server_side=True)
        super().setup()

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

    def redirect(self, location):
        self.send_response(302)
        self.send_header("Location", location)
        self.send_header("Content-Length", "0")
        self.end_headers()

    def do_GET(self):
        self.route("GET")

    def do_POST(self):
        self.route("POST")

    def do_PATCH(self):
        self.route("PATCH")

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
                 "thumbnail": f"{self.base()}images/reel-{i}.png",
                 "updated_at": (datetime(2026, 12, 1, 12) - timedelta(days=i)).strftime("%Y-%m-%dT%H:%M:%S")}
                for i in range(1, count + 1)]

    def reels(self, query, station_id):
        self.send(200, {"videos": page_of(self.reels_of(station_id), int(query.get("page", 1)) - 1, 10)})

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

    # profile: the session cookie (issued with the id token, see credentials) stands for a signed-in user
    def session(self):
        cookies = [c.strip().split("=", 1) for c in (self.headers.get("Cookie") or "").split(";") if "=" in c]
        with lock:
            return next((f"{k}={v}" for k, v in cookies if f"{k}={v}" in sessions), None)

    def signed_in(self):
        if not self.session():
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

    # sign-in service: codes, access and refresh tokens it issued; the id tokens it signs carry the account
    def issuer(self):
        return f"https://{self.headers.get('Host', '127.0.0.1')}/"

    def account(self, email=None):
        accounts = load("signin.json", self.base())["accounts"]
        return next((a for a in accounts if a["email"] == email), accounts[0])

    def jwt(self, claims):
        head = b64url(json.dumps({"alg": "RS256", "typ": "JWT", "kid": KEY.kid}).encode())
        signed = f"{head}.{b64url(json.dumps(claims).encode())}"
        return f"{signed}.{b64url(KEY.sign(signed.encode()))}"

    def bearer(self):
        """The claims of the bearer token: an id token this server signed, or an access token it issued; unexpired."""
        token = (self.headers.get("Authorization") or "").removeprefix("Bearer ").strip()
        parts = token.split(".")
        with lock:
            claims = access_tokens.get(token)
        try:
            if claims is None and len(parts) == 3 and KEY.verify(f"{parts[0]}.{parts[1]}".encode(), unb64url(parts[2])):
                claims = json.loads(unb64url(parts[1]))
        except ValueError:
            return None
        return claims if claims and claims["exp"] > time.time() else None

    def authorize(self, query):
        redirect_uri, client = query.get("redirect_uri"), query.get("client_id")
        if not redirect_uri or not client:
            return self.send(400, {"error": "invalid_request", "error_description": "client_id and redirect_uri are required"})
        answer = {"state": query["state"]} if "state" in query else {}
        if query.get("response_type") != "code" or query.get("code_challenge_method", "S256") != "S256":
            answer.update(error="unsupported_response_type", error_description="Only the code flow with S256 is served")
        else:
            code = secrets.token_urlsafe(24)
            with lock:
                codes[code] = {"client": client, "redirect_uri": redirect_uri, "challenge": query.get("code_challenge"),
                               "nonce": query.get("nonce"), "scope": query.get("scope", "openid"),
                               "email": self.account(query.get("login_hint"))["email"], "until": time.time() + 300}
            answer["code"] = code
        self.redirect(redirect_uri + ("&" if "?" in redirect_uri else "?") + urlencode(answer))

    def credentials(self, grant, scope, refresh_token):
        spec, account, now = load("signin.json", self.base()), self.account(grant["email"]), int(time.time())
        lifetime = spec["tokenSeconds"]
        # a new session each time, ended when the refresh token it came with is revoked (or at the sign-out page)
        session = {"cookieName": account["cookieName"], "cookieValue": secrets.token_urlsafe(24)}
        sessions[f"{session['cookieName']}={session['cookieValue']}"] = grant.get("refresh_token")
        cookie = base64.b64encode(json.dumps(session).encode()).decode()
        claims = {"iss": self.issuer(), "sub": account["sub"], "aud": grant["client"], "iat": now, "exp": now + lifetime,
                  "email": account["email"], "name": account["name"], spec["claims"] + "cpn": account["cpn"],
                  spec["claims"] + "acs_cookie": cookie}
        if grant.get("nonce"):
            claims["nonce"] = grant["nonce"]
        access_token = secrets.token_urlsafe(32)
        access_tokens[access_token] = {"sub": account["sub"], "email": account["email"], "name": account["name"],
                                       "exp": now + lifetime}
        answer = {"access_token": access_token, "id_token": self.jwt(claims), "token_type": "Bearer",
                  "expires_in": lifetime, "scope": scope}
        if refresh_token:
            answer["refresh_token"] = refresh_token
        return answer

    def token(self, query):
        request = self.body()
        grant_type, client = request.get("grant_type"), request.get("client_id")
        with lock:
            if grant_type == "authorization_code":
                grant = codes.pop(request.get("code", ""), None)
                challenge = b64url(hashlib.sha256(request.get("code_verifier", "").encode()).digest())
                if not grant or grant["client"] != client or grant["redirect_uri"] != request.get("redirect_uri") \
                        or grant["until"] < time.time() or grant["challenge"] not in (None, challenge):
                    return self.send(403, {"error": "invalid_grant", "error_description": "Invalid authorization code"})
                refresh_token = None
                if "offline_access" in grant["scope"].split():
                    refresh_token = grant["refresh_token"] = secrets.token_urlsafe(32)
                    refresh_tokens[refresh_token] = {k: grant[k] for k in ("client", "scope", "email", "refresh_token")}
                return self.send(200, self.credentials(grant, grant["scope"], refresh_token))
            if grant_type == "refresh_token":
                grant = refresh_tokens.get(request.get("refresh_token", ""))
                if not grant or grant["client"] != client:
                    return self.send(403, {"error": "invalid_grant", "error_description": "Unknown or invalid refresh token."})
                scope = request.get("scope") or grant["scope"]
                if not set(scope.split()) <= set(grant["scope"].split()):
                    return self.send(403, {"error": "invalid_scope", "error_description": "Scope exceeds the granted scope"})
                return self.send(200, self.credentials(grant, scope, None))
        self.send(400, {"error": "unsupported_grant_type", "error_description": f"Unsupported grant type: {grant_type}"})

    def revoke(self, query):
        request = self.body()
        with lock:
            grant = refresh_tokens.get(request.get("token", ""))
            if grant and grant["client"] == request.get("client_id"):
                refresh_tokens.pop(request["token"])
                for cookie in [c for c, token in sessions.items() if token == request["token"]]:
                    sessions.pop(cookie)
        self.send(200, {})

    def keys(self, query):
        size = (KEY.n.bit_length() + 7) // 8
        self.send(200, {"keys": [{"kty": "RSA", "use": "sig", "alg": "RS256", "kid": KEY.kid,
                                  "n": b64url(KEY.n.to_bytes(size, "big")), "e": b64url(KEY.e.to_bytes(3, "big"))}]})

    def userinfo(self, query):
        claims = self.bearer()
        if not claims:
            return self.send(401, {"error": "invalid_token"})
        self.send(200, {k: claims[k] for k in ("sub", "email", "name")})

    def logout(self, query):
        self.redirect(query["returnTo"]) if query.get("returnTo") else self.send(200, b"Signed out", "text/plain")

    def sign_out_page(self, query):  # the account's sign-out page ends the sign-in session there, and the cookie's
        cookie = self.session()
        with lock:
            sessions.pop(cookie, None)
        self.redirect(f"{self.base()}v2/logout")

    def certificate(self, query):
        self.send(200, CERTIFICATE.encode(), "application/x-pem-file")

    # Alexa service
    def alexa_status(self, query):
        if not self.bearer():
            return self.send(401, {"error": "no token"})
        self.send(200, {"accountLinkStatus": "LINKED" if query.get("app") in linked else "NOT_LINKED"})

    def alexa_urls(self, query):
        if not self.bearer():
            return self.send(401, {"error": "no token"})
        state = uuid.uuid4().hex
        self.send(200, {"appUrl": f"{self.base()}alexa/link?state={state}&app={query.get('app', '')}",
                        "lwaUrl": f"{self.base()}alexa/lwa?state={state}&app={query.get('app', '')}"})

    # live-video service
    def stream(self, query, station_id):
        stream = f"{self.base()}media/{station_id}-live.m3u8"
        if station_id in load("live_video.json", self.base())["withoutAds"]:
            return self.send(200, {"response": {"stream": stream}})
        self.send(200, {"response": {"stream": stream, "ads": {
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

    def live(self, name):
        """A live stream: a station's stream in the config, a live game's commentary or a live video."""
        url = f"{self.base()}media/{name}"
        stations = [s for brand in load("config.json", self.base()) for s in brand["stations"]]
        return name.endswith("-live.m3u8") or url in [g["mediaUrl"] for g in load("live_games.json", self.base())] \
            or url in [u for s in stations for u in [s["streamUrl"]] + [x["streamUrl"] for x in s.get("streams", [])]]

    def media(self, query, name):
        if not self.live(name):
            return self.send(200, silent_wav(), "audio/wav")
        # A live stream has no end: silence made as it is sent, until the player leaves.
        self.send_response(200)
        self.send_header("Content-Type", "audio/wav")
        self.end_headers()
        try:
            self.wfile.write(wav_header())
            while True:
                self.wfile.write(bytes(16000))
        except OSError:  # the player closed the connection
            pass

    def link_alexa(self, query):
        linked.add(query.get("app", ""))
        self.send(200, {"linked": True})


    # feature flags: the Optimizely datafile of the SDK key asked for
    def datafile(self, query, sdk_key):
        datafile = load("optimizely.json", self.base())
        self.send(200, datafile) if datafile["sdkKey"] == sdk_key else self.send(404, {"error": "no such datafile"})

    # push service (what the OneSignal SDK calls under onesignal/): users with their aliases, tags and
    # subscriptions, kept as posted; a user is found by any of its aliases
    def push_params(self, query, app_id):
        self.send(200, {"app_id": app_id, "enterp": False, "require_ident_auth": False, "fba": False,
                        "location_shared": False, "requires_user_privacy_consent": False, "chnl_lst": []})

    def push_user_of(self, app_id, label, value):
        return next((u for u in push_users.get(app_id, []) if u["identity"].get(label) == value), None)

    def push_answer(self, user):
        return {"identity": user["identity"], "properties": user["properties"], "subscriptions": user["subscriptions"]}

    def push_subscription(self, subscription):
        return dict(subscription, id=subscription.get("id") or str(uuid.uuid4()))

    def push_create_user(self, query, app_id):
        request = self.body()
        identity = {k: str(v) for k, v in request.get("identity", {}).items()}
        with lock:
            # a user that already has the external id takes the new subscriptions (login on another device)
            user = self.push_user_of(app_id, "external_id", identity["external_id"]) if "external_id" in identity else None
            if user is None:
                user = {"identity": dict(identity, onesignal_id=str(uuid.uuid4())), "properties": {"tags": {}}, "subscriptions": []}
                push_users.setdefault(app_id, []).append(user)
            user["properties"].update({k: v for k, v in request.get("properties", {}).items() if k != "tags"})
            user["properties"]["tags"].update(request.get("properties", {}).get("tags", {}))
            user["subscriptions"] += [self.push_subscription(s) for s in request.get("subscriptions", [])]
            self.send(201, self.push_answer(user))

    def push_get_user(self, query, app_id, label, value):
        with lock:
            user = self.push_user_of(app_id, label, value)
            self.send(200, self.push_answer(user)) if user else self.send(404, {"errors": [{"title": "user not found"}]})

    def push_update_user(self, query, app_id, label, value):
        request = self.body()
        with lock:
            user = self.push_user_of(app_id, label, value)
            if user is None:
                return self.send(404, {"errors": [{"title": "user not found"}]})
            properties = request.get("properties", {})
            user["properties"].update({k: v for k, v in properties.items() if k != "tags"})
            tags = user["properties"]["tags"]
            tags.update(properties.get("tags", {}))
            for key in [k for k, v in tags.items() if v == ""]:  # an empty value deletes the tag
                del tags[key]
            self.send(202, {"properties": user["properties"]})

    def push_set_alias(self, query, app_id, label, value):
        aliases = {k: str(v) for k, v in self.body().get("identity", {}).items()}
        with lock:
            user = self.push_user_of(app_id, label, value)
            if user is None:
                return self.send(404, {"errors": [{"title": "user not found"}]})
            if any(self.push_user_of(app_id, k, v) not in (None, user) for k, v in aliases.items()):
                return self.send(409, {"errors": [{"code": "user-2", "title": "alias claimed by another user"}]})
            user["identity"].update(aliases)
            self.send(200, {"identity": user["identity"]})

    def push_add_subscription(self, query, app_id, label, value):
        request = self.body().get("subscription", {})
        with lock:
            user = self.push_user_of(app_id, label, value)
            if user is None:
                return self.send(404, {"errors": [{"title": "user not found"}]})
            subscription = self.push_subscription(request)
            user["subscriptions"].append(subscription)
            self.send(201, {"subscription": subscription})

    def push_update_subscription(self, query, app_id, subscription_id):
        request = self.body().get("subscription", {})
        with lock:
            found = [s for u in push_users.get(app_id, []) for s in u["subscriptions"] if s["id"] == subscription_id]
            for subscription in found:
                subscription.update(request)
        self.send(202, {}) if found else self.send(404, {"errors": [{"title": "subscription not found"}]})

    def push_transfer_subscription(self, query, app_id, subscription_id):
        # a subscription moves to the user named by the identity (logout hands it to a new anonymous user)
        (label, value), = self.body().get("identity", {}).items()
        with lock:
            owner = self.push_user_of(app_id, label, str(value))
            found = [(u, s) for u in push_users.get(app_id, []) for s in u["subscriptions"] if s["id"] == subscription_id]
            if owner is None or not found:
                return self.send(404, {"errors": [{"title": "user or subscription not found"}]})
            for user, subscription in found:
                user["subscriptions"].remove(subscription)
                owner["subscriptions"].append(subscription)
        self.send(200, {})

    def push_messages(self, query, app_id, subscription_id):
        self.send(200, {"in_app_messages": []})

    # link attribution (what the Branch SDK posts under branch/, over https): a session opened by install or
    # open gets its ids (those the device already holds kept; "bnc_no_value" is the SDK's none) and its link
    # data; the link the app was opened with (the https app link, else the intent's URI) is no Branch link, so
    # it comes back as "+non_branch_link", which the app routes
    def branch_session(self, query, action):
        request = self.body()
        held = lambda key: request.get(key) if request.get(key) not in (None, "", "bnc_no_value") else secrets.token_hex(8)
        link = request.get("android_app_link_url") or request.get("external_intent_uri")
        data = dict({"+clicked_branch_link": False, "+is_first_session": action == "install"},
                    **({"+non_branch_link": link} if link else {}))
        bundle = held("randomized_bundle_token")
        self.send(200, {"session_id": secrets.token_hex(8), "randomized_bundle_token": bundle,
                        "randomized_device_token": held("randomized_device_token"),
                        "link": f"{self.issuer()}branch/a/{request.get('branch_key', '')}?%24randomized_bundle_token={bundle}",
                        "data": json.dumps(data)})

    # a link made (v1/url, Branch's short-link call, e.g. a reel's share): named by a digest of the request's link
    # fields and data (the deep-link path among them), so the same link data makes the same link
    def branch_url(self, query):
        request = self.body()
        fields = {k: request.get(k) for k in ("alias", "type", "duration", "tags", "channel", "feature", "stage", "campaign", "data")}
        code = hashlib.sha1(json.dumps(fields, sort_keys=True).encode()).hexdigest()[:12]
        self.send(200, {"url": f"{self.issuer()}branch/l/{code}"})

    # ad server (what the ad SDK asks for): its config per installation id, the stream with the ad markers
    # (timed ICY titles "adwData=..." every ICY_EVERY bytes, an ad break at the start), the VAST of a break and
    # its tracking, kept per ad; the ad SDK takes only "localhost" as the ad server's host
    def adsdk(self, query, installation_id):
        config = load("adsdk.json", self.base()).get(installation_id)
        self.send(200, config) if config is not None else self.send(404, {"error": "no such installation"})

    def ad_server(self):
        return f"http://localhost:{self.server.server_address[1]}/"

    def stream_with_ads(self, query, name):
        # plain media unless the ad SDK asks for its stream (its aw_0_ parameters) with ICY metadata
        if self.headers.get("Icy-MetaData") != "1" or not any(k.startswith("aw_0_") for k in query):
            return self.media(query, name)
        station = name.rsplit(".", 1)[0]
        ad_id = f"{station}-{query.get('aw_0_1st.playerId', 'player')}-{int(time.time())}"
        vast = f"{self.ad_server()}adserver/vast?ad={ad_id}&seconds={AD_SECONDS}"
        b64 = lambda text: base64.b64encode(text.encode()).decode()
        payload = ",".join(map(b64, (f"duration={AD_SECONDS * 1000}", f"adId={ad_id}", "ctx=" + b64("|i:" + b64(vast)))))
        # the marker, then its closing chunk; a stream restarted past a skipped ad carries none
        titles = [] if "aw_0_ais.skipad" in query else [f"adwData='{payload}'", "adwData=','"]
        self.send_response(200)
        self.send_header("Content-Type", "audio/wav")
        self.send_header("icy-metaint", str(ICY_EVERY))
        self.end_headers()
        rate = 8000
        # a WAV without an end: the largest sizes, then STREAM_SECONDS of silence (the titles' blocks) as fast as read;
        # the player plays on past them at its own clock, the one the ad SDK times a break by. (The host's audio output
        # takes bytes at once: more of them would run the position ahead of that clock, bytes paced to wall time
        # behind it, and the break would never pass its start.)
        audio = wav_header(rate, 0xFFFFFFFF - 36)
        try:
            for block in range(STREAM_SECONDS * rate * 2 // ICY_EVERY):
                audio += bytes(ICY_EVERY - len(audio))
                meta = f"StreamTitle='{titles[block]}';".encode() if block < len(titles) else b""
                meta += bytes(-len(meta) % 16)
                self.wfile.write(audio + bytes([len(meta) // 16]) + meta)
                audio = b""
        except (BrokenPipeError, ConnectionResetError):
            pass

    def ad_vast(self, query):
        ad, seconds = query.get("ad", ""), int(query.get("seconds", AD_SECONDS))
        track = lambda event: f"{self.ad_server()}adserver/track?ad={ad}&amp;event={event}"
        events = "".join(f'<Tracking event="{e}">{track(e)}</Tracking>'
                         for e in ("start", "firstQuartile", "midpoint", "thirdQuartile", "complete"))
        self.send(200, (f'<VAST version="4.0"><Ad id="{ad}"><InLine><AdSystem>local</AdSystem><AdTitle>Break {ad}</AdTitle>'
                        f'<Impression>{track("impression")}</Impression><Error>{track("error")}&amp;code=[ERRORCODE]</Error>'
                        f'<Creatives><Creative><Linear><Duration>00:00:{seconds:02d}</Duration>'
                        f'<TrackingEvents>{events}</TrackingEvents><MediaFiles><MediaFile delivery="progressive" '
                        f'type="audio/wav">{self.base()}media/ad-{ad}.wav</MediaFile></MediaFiles></Linear></Creative>'
                        f'</Creatives></InLine></Ad></VAST>').encode(), "application/xml")

    def ad_track(self, query):
        with lock:
            ad_tracking.setdefault(query.get("ad", ""), []).append(query.get("event", ""))
        self.send(200, b"", "image/gif")

    def ad_tracked(self, query):
        with lock:
            self.send(200, ad_tracking.get(query.get("ad"), ad_tracking) if "ad" in query else ad_tracking)


linked = set()
push_users = {}
ad_tracking = {}
AD_SECONDS, ICY_EVERY, STREAM_SECONDS = 15, 8000, 1
codes, access_tokens, refresh_tokens, sessions = {}, {}, {}, {}
ROUTES = [
    (r"GET authorize", Api.authorize),
    (r"POST oauth/token", Api.token),
    (r"POST oauth/revoke", Api.revoke),
    (r"GET \.well-known/jwks\.json", Api.keys),
    (r"GET userinfo", Api.userinfo),
    (r"GET v2/logout", Api.logout),
    (r"GET preferences/sign-out", Api.sign_out_page),
    (r"GET signin/certificate\.pem", Api.certificate),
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
    (r"GET media/([^/]+)", Api.stream_with_ads),
    (r"GET media/([^/]+)", Api.media),
    (r"GET datafiles/([^/]+)\.json", Api.datafile),
    (r"GET onesignal/apps/([^/]+)/android_params\.js", Api.push_params),
    (r"POST onesignal/apps/([^/]+)/users", Api.push_create_user),
    (r"GET onesignal/apps/([^/]+)/users/by/([^/]+)/([^/]+)", Api.push_get_user),
    (r"PATCH onesignal/apps/([^/]+)/users/by/([^/]+)/([^/]+)", Api.push_update_user),
    (r"PATCH onesignal/apps/([^/]+)/users/by/([^/]+)/([^/]+)/identity", Api.push_set_alias),
    (r"POST onesignal/apps/([^/]+)/users/by/([^/]+)/([^/]+)/subscriptions", Api.push_add_subscription),
    (r"PATCH onesignal/apps/([^/]+)/subscriptions/([^/]+)", Api.push_update_subscription),
    (r"PATCH onesignal/apps/([^/]+)/subscriptions/([^/]+)/owner", Api.push_transfer_subscription),
    (r"GET onesignal/apps/([^/]+)/subscriptions/([^/]+)/iams", Api.push_messages),
    (r"POST branch/v1/(install|open)", Api.branch_session),
    (r"POST branch/v1/url", Api.branch_url),
    (r"GET adsdk/([^/]+)\.json", Api.adsdk),
    (r"GET adserver/vast", Api.ad_vast),
    (r"GET adserver/track", Api.ad_track),
    (r"GET adserver/tracking", Api.ad_tracked),
]

if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8080
    server = ThreadingHTTPServer(("127.0.0.1", port), Api)
    print(f"serving on http://127.0.0.1:{server.server_address[1]}/", flush=True)
    server.serve_forever()
