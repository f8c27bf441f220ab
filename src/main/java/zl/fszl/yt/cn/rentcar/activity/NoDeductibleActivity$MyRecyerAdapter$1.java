package zl.fszl.yt.cn.rentcar.activity;

import android.view.View;

class NoDeductibleActivity$MyRecyerAdapter$1
        implements View.OnClickListener {
    final NoDeductibleActivity$MyRecyerAdapter adapter;

    NoDeductibleActivity$MyRecyerAdapter$1(NoDeductibleActivity$MyRecyerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
    }
}
