// Stand-in for ADSuyi ad SDK: init settings (nothing of them is used here).
package cn.admobiletop.adsuyi.config;

/**
 * The setters here drop their values, while the SDK's builder keeps them.
 */
public class ADSuyiInitConfig {
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder agreePrivacyStrategy(boolean agree) {
            return this;
        }

        public Builder isCanUseOaid(boolean canUse) {
            return this;
        }

        public Builder filterThirdQuestion(boolean filter) {
            return this;
        }

        public ADSuyiInitConfig build() {
            return new ADSuyiInitConfig();
        }
    }
}
