/*
 * Stand-in for the operator's server of the M2M TV app, because the real one is not served: REST
 * (api.example), channel images (the api.* image hosts), socket.io (stream.tvservice.example) over
 * TLS on one port, and HLS streams over plain HTTP on a loopback port of their own. Written from the
 * app's callers (Retrofit's RegistrationService, SocketIOController, WebSocketImpl, UserRepository).
 * It keeps its own state in memory, seeded from seed.json, and computes every reply from that state
 * and the request. The two buy calls are billing: they answer 402 (unpaid) unless the process that
 * started the server switched it to paid over stdin (--control-stdin, used by the tests' starter).
 *
 *   node stubs/server/server.js [--control-stdin]
 *   env: TLS_PFX (default target/tls/server.p12), TLS_PASS (changeit), HOST (127.0.0.1), PORT (443)
 */
'use strict';
const fs = require('fs'), path = require('path'), http = require('http'), https = require('https');
const crypto = require('crypto'), zlib = require('zlib'), readline = require('readline');

const seed = JSON.parse(fs.readFileSync(path.join(__dirname, 'seed.json'), 'utf8'));
const HOST = process.env.HOST || '127.0.0.1', PORT = +(process.env.PORT || 443);
const PFX = process.env.TLS_PFX || path.join(__dirname, '../../target/tls/server.p12');
const STREAM_BASE = `http://${HOST}:${seed.streamPort}`, TOKEN_HEADER = 'X-Stream-Token';
const log = (...a) => console.log(new Date().toISOString().slice(11, 19), ...a);
if (!fs.existsSync(PFX)) {
    console.error(`no certificate at ${PFX}: the build makes it (mvn generate-test-resources), or set TLS_PFX`);
    process.exit(1);
}

// ---------------------------------------------------------------- state
const hash = pw => crypto.createHash('sha256').update(String(pw)).digest('hex');
const newToken = () => crypto.randomBytes(16).toString('hex');
const channels = seed.channels;
const freeIds = channels.filter(c => c.free).map(c => c.id);
const users = seed.users.map(u => ({ id: u.id, email: u.email, password: hash(u.password), firstname: u.firstname,
    lastname: u.lastname, companyname: u.companyname, maxStreams: u.maxStreams,
    entitled: new Set([...freeIds, ...u.bought]), devices: new Map() /* uuid -> device */ }));
const sessions = new Map();     // access token -> user
const videoTokens = new Map();  // video token -> {channelId, expiresAt}
const views = seed.views.map(v => ({ userId: v.user, channelId: v.channel,
    at: Date.now() - v.hoursAgo * 3600e3, until: Date.now() - v.hoursAgo * 3600e3 + v.minutes * 60e3 }));
const passwordResets = [];      // outbox {email, resetToken, at}; no mail is sent
let paid = false;

const channel = id => channels.find(c => c.id === +id);
const entitledChannels = user => channels.filter(c => user.entitled.has(c.id));

// Schedule rule: slot n of a channel runs n*minutes .. (n+1)*minutes (UTC) and shows titles[n % length].
const EPOCH_2020 = Date.UTC(2020, 0, 1);
const restTime = t => new Date(t).toISOString().replace(/[-:T]/g, '').slice(0, 14) + ' +0000';
function programmes(c, from, to) {
    const slot = c.schedule.minutes * 60e3, titles = c.schedule.titles, out = [];
    for (let n = Math.floor(from / slot); n * slot < to; n++) {
        const title = titles[n % titles.length];
        out.push({ id: (n - EPOCH_2020 / slot) * 1000 + c.id, title, start: restTime(n * slot), stop: restTime((n + 1) * slot),
            desc: `${title} on ${c.name}.`, serie: `Episode ${Math.floor(n / titles.length) % 1000 + 1}`, pg: c.pg });
    }
    return out;
}

// The fields the socket events carry, and the full channel object of the REST replies.
const brief = c => ({ id: c.id, name: c.name, href: `${STREAM_BASE}/live/${c.id}/index.m3u8`, image: `${c.programid}.png`,
    image_large: `${c.programid}_large.png`, description: c.description, formats: c.formats });
const full = (c, from = Date.now(), to = from + 24 * 3600e3) => ({ ...brief(c), programid: c.programid,
    strean_quality_id: c.strean_quality_id, price: c.price, ...seed.currency, ...seed.language,
    programmes: programmes(c, from, to) });

// Channels ranked by viewing time inside [from, to], for one user or (userId null) for everyone.
function ranking(userId, from, to, count) {
    const total = new Map();
    for (const v of views) {
        const d = Math.min(v.until || Date.now(), to) - Math.max(v.at, from);
        if ((userId === null || v.userId === userId) && d > 0) total.set(v.channelId, (total.get(v.channelId) || 0) + d);
    }
    return [...total].sort((a, b) => b[1] - a[1]).slice(0, count).map(([id, duration]) => ({ ...full(channel(id)), duration }));
}

function closeView(socket) {
    if (socket.view) socket.view.until = Date.now();
    socket.view = null;
}

// ---------------------------------------------------------------- images: a generated one-colour PNG
function crc32(buf) {
    let crc = ~0;
    for (const b of buf) {
        crc ^= b;
        for (let k = 0; k < 8; k++) crc = crc & 1 ? (crc >>> 1) ^ 0xedb88320 : crc >>> 1;
    }
    return ~crc >>> 0;
}
function png(w, h, rgb) {
    const chunk = (type, data) => {
        const td = Buffer.concat([Buffer.from(type), data]), b = Buffer.alloc(8 + td.length);
        b.writeUInt32BE(data.length, 0); td.copy(b, 4); b.writeUInt32BE(crc32(td), 4 + td.length);
        return b;
    };
    const row = Buffer.alloc(1 + 3 * w), ihdr = Buffer.alloc(13);
    for (let x = 0; x < w; x++) row.set(rgb, 1 + 3 * x);
    ihdr.writeUInt32BE(w, 0); ihdr.writeUInt32BE(h, 4); ihdr.set([8, 2, 0, 0, 0], 8);
    return Buffer.concat([Buffer.from('89504e470d0a1a0a', 'hex'), chunk('IHDR', ihdr),
        chunk('IDAT', zlib.deflateSync(Buffer.concat(Array(h).fill(row)))), chunk('IEND', Buffer.alloc(0))]);
}

// ---------------------------------------------------------------- REST
function send(res, status, body, type = 'application/json; charset=utf-8') {
    const b = Buffer.isBuffer(body) ? body : Buffer.from(JSON.stringify(body));
    res.writeHead(status, { 'Content-Type': type, 'Content-Length': b.length });
    res.end(b);
}

function readJson(req) {
    return new Promise(resolve => {
        let s = '';
        req.on('data', d => s += d).on('end', () => {
            try { resolve(JSON.parse(s) || {}); } catch (e) { resolve({}); }
        });
    });
}

async function rest(req, res) {
    const url = new URL(req.url.replace(/\/{2,}/g, '/'), 'https://host'), p = url.pathname, q = url.searchParams;
    res.on('finish', () => log(`${req.method} ${req.headers.host}${p} -> ${res.statusCode}`));
    const body = req.method === 'POST' ? await readJson(req) : {};
    const date = (k, dflt) => Number.isNaN(Date.parse(q.get(k))) ? dflt : Date.parse(q.get(k));
    const count = +q.get('count') || 10;
    let m;
    if (req.method === 'GET' && (m = /^\/assets\/images\/channels\/(.+?)(_large)?\.png$/.exec(p))) {
        const c = channels.find(c => c.programid === m[1]);
        return c ? send(res, 200, m[2] ? png(320, 180, c.color) : png(96, 54, c.color), 'image/png') : send(res, 404, {});
    }
    if (req.method === 'POST' && p === '/v1/stream/users/authorize') {
        const user = users.find(u => u.email.toLowerCase() === String(body.email).toLowerCase() && u.password === hash(body.password));
        if (!user) return send(res, 401, {});
        const token = newToken();
        sessions.set(token, user);
        const { id, firstname, lastname, companyname, email } = user;
        return send(res, 200, { token, user: { id, firstname, lastname, companyname, email } });
    }
    if (req.method === 'POST' && p === '/v1/stream/user/forgot-password') {
        if (!users.some(u => u.email.toLowerCase() === String(body.email).toLowerCase())) {
            return send(res, 404, { success: false, message: 'No account uses this email address.' });
        }
        passwordResets.push({ email: body.email, resetToken: newToken(), at: Date.now() });
        log(`password reset for ${body.email} recorded (outbox: ${passwordResets.length})`);
        return send(res, 200, { success: true, message: `Instructions to reset the password were sent to ${body.email}.` });
    }
    // Everything below needs the access token: the last non-empty "token" query value, or the body's.
    const user = sessions.get(q.getAll('token').filter(Boolean).pop() || body.token);
    if (!user) return send(res, 401, {});
    if (req.method === 'GET' && p === '/v1/stream/user/channels') return send(res, 200, entitledChannels(user).map(c => full(c)));
    if (req.method === 'GET' && p === '/v1/stream/channels/epg') {
        const from = date('startdate', Date.now()), to = from + (+q.get('days') || 1) * 24 * 3600e3;
        return send(res, 200, entitledChannels(user).map(c => ({ channel: { ...full(c, from, to), title: c.name } })));
    }
    if (req.method === 'GET' && (m = /^\/v1\/stream\/channels\/(\d+)$/.exec(p))) {
        return user.entitled.has(+m[1]) ? send(res, 200, full(channel(m[1]))) : send(res, 404, {});
    }
    const month = Date.now() - 30 * 24 * 3600e3;
    if (req.method === 'GET' && p === '/v1/stream/topusage') {
        return send(res, 200, ranking(user.id, date('startdate', month), date('enddate', Date.now()), count));
    }
    if (req.method === 'GET' && p === '/v1/stream/recommended-top') {
        return send(res, 200, ranking(null, date('startdate', month), date('enddate', Date.now()), count));
    }
    if (req.method === 'GET' && p === '/v1/reg/features/actives') return send(res, 200, channels.filter(c => c.featured).map(c => full(c)));
    if (req.method === 'POST' && p === '/v1/stream/channels/buy') {
        const ids = Array.isArray(body.channels) ? body.channels.map(Number) : [];
        if (!ids.length || !ids.every(channel)) return send(res, 400, {});
        if (ids.some(id => user.entitled.has(id))) return send(res, 409, {});
        if (!paid) return send(res, 402, { message: 'Payment required.' });
        ids.forEach(id => user.entitled.add(id));
        io.to(`user:${user.id}`).emit('userInfoChanged', { channels: entitledChannels(user).map(brief) });
        return send(res, 200, {});
    }
    if (req.method === 'POST' && p === '/v1/stream/streams/buy') {
        const n = +body.count;
        if (!Number.isInteger(n) || n < 1) return send(res, 400, {});
        if (!paid) return send(res, 402, { message: 'Payment required.' });
        user.maxStreams += n;
        return send(res, 200, { maxStreams: user.maxStreams });
    }
    send(res, 404, {});
}

// ---------------------------------------------------------------- socket.io (2.x: the protocol of the app's client 1.x)
const server = https.createServer({ pfx: fs.readFileSync(PFX), passphrase: process.env.TLS_PASS || 'changeit' },
    (req, res) => rest(req, res).catch(e => { log(e.stack); send(res, 500, {}); }));
const io = require('socket.io')(server, { serveClient: false });

io.on('connection', socket => {
    const user = sessions.get(socket.handshake.query.token);
    if (!user) {
        log('io: connection with an unknown token closed');
        return socket.disconnect(true);
    }
    const room = `user:${user.id}`, others = (ev, data) => socket.to(room).emit(ev, data);
    const reply = (ev, data) => {
        log(`io -> ${ev} ${JSON.stringify(data)}`);
        socket.emit(ev, data);
    };
    socket.user = user;
    socket.join(room);
    socket.use((packet, next) => {
        log(`io <- ${packet[0]} ${JSON.stringify(packet[1] === undefined ? '' : packet[1])} (${user.email})`);
        next();
    });
    reply('authenticated', {});

    socket.on('activateDevice', (d = {}) => {
        const uuid = d.uuid != null ? String(d.uuid) : socket.id, known = user.devices.get(uuid), at = new Date().toISOString();
        if (!known && user.devices.size >= user.maxStreams) return reply('activateDeviceError', 'devices connection limit exceeded');
        const device = { socketId: socket.id, uuid, name: d.name, username: user.email, type: d.type,
            createdAt: known ? known.createdAt : at, updatedAt: at };
        user.devices.set(uuid, device);
        socket.device = device;
        reply('activateDeviceSuccess', { socketId: socket.id, uuid, name: d.name, type: d.type });
        others('deviceActivated', { device });
    });
    socket.on('deactivateDevice', (d = {}) => {
        const device = user.devices.get(d.uuid != null ? String(d.uuid) : socket.id);
        if (!device) return reply('deactivateDeviceError', { description: 'This device is not activated.' });
        user.devices.delete(device.uuid);
        reply('deactivateDeviceSuccess', { uuid: device.uuid });
        others('deviceDeactivated', { uuid: device.uuid, name: device.name });
    });
    socket.on('getUserActivatedDevices', () => reply('getUserActivatedDevicesSuccess', [...user.devices.values()]));
    socket.on('getUserChannels', () => reply('getUserChannelsSuccess', entitledChannels(user).map(brief)));
    socket.on('v1:getVideoToken', (d = {}) => {
        const ids = (Array.isArray(d.channels) ? d.channels : []).map(Number).filter(id => user.entitled.has(id));
        if (!ids.length) {
            return reply('v1:videoTokenError', { transactionId: d.transactionId, status: 403, description: 'No access to this channel.' });
        }
        for (const [t, v] of videoTokens) if (v.expiresAt < Date.now()) videoTokens.delete(t);
        const out = {};
        for (const id of ids) {
            const token = newToken();
            videoTokens.set(token, { channelId: id, expiresAt: Date.now() + seed.videoTokenSeconds * 1000 });
            out[id] = { token, header: TOKEN_HEADER, interval: String(seed.videoTokenSeconds) };
        }
        reply('v1:videoTokenSuccess', { transactionId: d.transactionId, status: 200, channels: out });
    });
    socket.on('openChannel', (d = {}) => {
        const c = channel(d.channelId);
        if (!c || !user.entitled.has(c.id)) {
            return reply('openChannelError', { description: 'This channel is not available.', data: { channelId: +d.channelId } });
        }
        closeView(socket);
        views.push(socket.view = { userId: user.id, channelId: c.id, at: Date.now(), until: null });
        reply('openChannelSuccess', { channel: brief(c), source: null });
    });
    socket.on('changeChannel', (d = {}) => {
        const c = channel(d.channelId), target = io.sockets.connected[d.socketId];
        if (!c || !user.entitled.has(c.id) || !target || target.user !== user) {
            return reply('changeChannelError', { description: 'The channel cannot be changed on that device.', data: { channelId: +d.channelId } });
        }
        const source = { socketId: socket.id, name: socket.device ? socket.device.name : user.email };
        log(`io -> changeChannel to ${target.id}`);
        target.emit('changeChannel', { channel: brief(c), source });
    });
    socket.on('disconnect', reason => {
        log(`io disconnected (${user.email}): ${reason}`);
        closeView(socket);
        const device = socket.device;
        if (device && user.devices.get(device.uuid) === device) {
            user.devices.delete(device.uuid);
            others('deviceDeactivated', { uuid: device.uuid, name: device.name });
        }
    });
});

// ---------------------------------------------------------------- HLS over plain HTTP (reached through the app's proxy)
const streams = http.createServer((req, res) => {
    const m = /^\/live\/(\d+)\/(?:index\.m3u8|seg-(\d+)\.ts)$/.exec(req.url.split('?')[0]);
    res.on('finish', () => log(`stream ${req.url} -> ${res.statusCode}`));
    res.setHeader('Connection', 'close');
    if (!m) return send(res, 404, {});
    // The app's proxy may send the header with a trailing space, or twice (joined as "t, t").
    const sent = String(req.headers[TOKEN_HEADER.toLowerCase()] || '').split(',').map(s => s.trim());
    const valid = sent.some(t => videoTokens.has(t) && videoTokens.get(t).channelId === +m[1] && videoTokens.get(t).expiresAt > Date.now());
    if (!valid) return send(res, 403, 'A valid video token is required.\n', 'text/plain');
    const seg = seed.segmentSeconds, last = Math.floor(Date.now() / 1000 / seg) - 1;
    if (m[2] === undefined) {
        const lines = ['#EXTM3U', '#EXT-X-VERSION:3', `#EXT-X-TARGETDURATION:${seg}`, `#EXT-X-MEDIA-SEQUENCE:${last - 2}`];
        for (let n = last - 2; n <= last; n++) lines.push(`#EXTINF:${seg}.0,`, `seg-${n}.ts`);
        return send(res, 200, Buffer.from(lines.join('\n') + '\n'), 'application/vnd.apple.mpegurl');
    }
    const packet = Buffer.alloc(188, 0xff);   // MPEG-TS null packets (PID 0x1FFF): a valid stream with no content
    packet.set([0x47, 0x1f, 0xff, 0x10]);
    send(res, 200, Buffer.concat(Array(16).fill(packet)), 'video/mp2t');
});

// ---------------------------------------------------------------- start, stop, control
let listening = 0;
for (const [s, port] of [[server, PORT], [streams, seed.streamPort]]) {
    s.on('error', e => {
        console.error(e.code === 'EADDRINUSE' ? `port ${port} on ${HOST} is busy: another server holds it`
            : e.code === 'EACCES' ? `no permission to listen on port ${port} (ports below 1024 need root)` : e.message);
        process.exit(1);
    });
    s.listen(port, HOST, () => ++listening === 2 && log(`listening https://${HOST}:${PORT} streams ${STREAM_BASE}`));
}
if (process.argv.includes('--control-stdin')) {
    readline.createInterface({ input: process.stdin }).on('line', line => {
        if (/^billing (un)?paid$/.test(line.trim())) {
            paid = line.trim() === 'billing paid';
            log(`billing ${paid ? 'paid' : 'unpaid'}`);
        }
    }).on('close', () => process.exit(0));
}
for (const sig of ['SIGTERM', 'SIGINT']) process.on(sig, () => process.exit(0));
