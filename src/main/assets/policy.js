// The app's and the device's details, shown at the end of every policy page.
var info = document.createElement('div');
info.className = 'info';
info.innerHTML =
  '<p>应用名称：<span class="app-name">隐藏软件助手</span>　应用版本：<span class="app-version"></span></p>' +
  '<p>运营方：<span class="company"></span></p>' +
  '<p>当前设备：<span class="phone-brand"></span> <span class="phone-model"></span>，Android <span class="os-version"></span>（SDK <span class="sdk-version"></span>）</p>' +
  '<p class="notice" style="display:none"></p>' +
  '<p class="qq" style="display:none"></p>';
document.body.appendChild(info);

// PrivacyActivity calls these after the page has loaded; each fills the elements of one class.
function fill(cls, text) {
  var list = document.getElementsByClassName(cls);
  for (var i = 0; i < list.length; i++) { list[i].textContent = text; list[i].style.display = ''; }
}
function setOSVersion(v) { fill('os-version', v); }
function setAppVersion(v) { fill('app-version', v); }
function setPhoneModel(v) { fill('phone-model', v); }
function setPhoneBrand(v) { fill('phone-brand', v); }
function setSDKVersion(v) { fill('sdk-version', v); }
function setCompany(v) { fill('company', v); }
function textModify(v) { fill('app-name', v); }
function setVipContent(v) { fill('vip-content', v); }
function setNotice(v) { fill('notice', v); }
function setQQ(v) { fill('qq', v); }
